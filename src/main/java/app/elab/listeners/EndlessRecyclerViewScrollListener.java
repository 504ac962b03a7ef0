package app.elab.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled near its end.
 * <p>
 * Callers load page 0 themselves, so the first onLoadMore gives page 1, the next 2, and so on.
 * While a page is loading no other request is made; the flag clears when the item count grows.
 * When the count shrinks (the list was cleared for a new search) the paging starts over.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int STARTING_PAGE_INDEX = 0;

    // How many items may remain below the last visible one before more are asked for.
    private int visibleThreshold = 5;
    private int currentPage = STARTING_PAGE_INDEX;
    private int previousTotalItemCount = 0;
    // True until the first page has arrived.
    private boolean loading = true;

    private final LinearLayoutManager layoutManager;

    /**
     * Takes a LinearLayoutManager or a GridLayoutManager; for a grid the threshold counts rows.
     */
    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            // With 3 spans the threshold becomes 15 items, which is five rows.
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // The list was cleared or shortened: start over.
        if (totalItemCount < previousTotalItemCount) {
            // After a shrink the next load asks for page 1 again.
            currentPage = STARTING_PAGE_INDEX;
            previousTotalItemCount = totalItemCount;
            // An empty list waits for a first page again, so no request fires until items arrive.
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // The asked-for page has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            // Remembered so that the next growth is taken as the page that was asked for.
            previousTotalItemCount = totalItemCount;
        }

        // Example: with 20 items and a threshold of 5, a last visible position of 16 or more asks
        // for more, since 16 + 5 > 20.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    /**
     * Called for the next page: 1 the first time.
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
