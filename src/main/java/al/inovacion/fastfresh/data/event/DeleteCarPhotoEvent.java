package al.inovacion.fastfresh.data.event;

/**
 * Carries the photo's online id (or its local id when it has none) and its list position.
 */
public class DeleteCarPhotoEvent {
    private int photoId;
    private int position;

    public DeleteCarPhotoEvent(int photoId, int position) {
        this.photoId = photoId;
        this.position = position;
    }

    public int getPhotoId() {
        return photoId;
    }

    public int getPosition() {
        return position;
    }
}
