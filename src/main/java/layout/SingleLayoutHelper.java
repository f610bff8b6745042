package layout;

/**
 * A vlayout helper for a section of exactly one item, inside its margins and padding.
 */
public class SingleLayoutHelper extends SpacingLayoutHelper {

    public SingleLayoutHelper() {
        setItemCount(1);
    }

    @Override
    public void setItemCount(int itemCount) {
        // Any positive count becomes 1, so only the first item is laid out; 0 or a negative count
        // gives 0.
        super.setItemCount(itemCount > 0 ? 1 : 0);
    }
}
