package listener;

/** Marks an adapter whose list MyItemTouchCallBack reorders by drag. */
public interface ItemMoveListener {
}
