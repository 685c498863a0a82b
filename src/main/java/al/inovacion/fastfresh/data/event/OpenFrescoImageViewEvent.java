/*
 * Pairs a list of Photos with a selected position. The list reference is kept as passed, not
 * copied, so later changes the sender makes to that ArrayList show through getPhotoImages.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Photos;

import java.util.ArrayList;

public class OpenFrescoImageViewEvent {

    private ArrayList<Photos> photoImages;
    private int selectedPosition;

    public OpenFrescoImageViewEvent(ArrayList<Photos> photoImages, int selectedPosition) {
        this.photoImages = photoImages;
        this.selectedPosition = selectedPosition;
    }

    public ArrayList<Photos> getPhotoImages() {
        return photoImages;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
