/*
 * Spinner that reports a selection even when the chosen position is already selected, by calling
 * the listener itself after the normal setSelection.
 */
package nursery.com.aorise.asnursery.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that calls onItemSelected again when the selected row is picked once more.
 */
public class ReSpinner extends Spinner {

    public ReSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        // Compared before super.setSelection, since afterwards the positions always match. For
        // selecting 2 and then 2 again, the second call notifies through reselect.
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same) {
            reselect(position);
        }
    }

    private void reselect(int position) {
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
