/*
 * Wraps a single barcode string, set once in the constructor and never changed.
 */
package al.inovacion.fastfresh.data.event;

public class BarCodeDetectedEvent {

    private String barcode;

    public BarCodeDetectedEvent(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }
}
