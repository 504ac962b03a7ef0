package app.elab.libs;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that always lays its cells out from right to left.
 */
public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning true mirrors the grid whatever the device's own layout direction is, so the first
     * cell sits at the right edge.
     */
    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
