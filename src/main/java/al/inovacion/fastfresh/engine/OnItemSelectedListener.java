package al.inovacion.fastfresh.engine;

/**
 * Called by a list when one of its rows is chosen. The data is the row's item, or null when the
 * list passes none.
 */
public interface OnItemSelectedListener {

    void onItemSelected(Object data);
}
