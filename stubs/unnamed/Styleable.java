package unnamed;

/**
 * Stand-in for a view library's styleable attribute arrays under a readable name. The arrays
 * come from the app's own declare-styleable resources.
 */
public final class Styleable {

    private Styleable() {
    }

    public static final class Attrs {

        private Attrs() {
        }

        /**
         * In index order: 0 hideNoMoreData, 1 loadAllCompleteText, 2 loadMoreBackground,
         * 3 loadMoreFailedText, 4 loadMoreIndeterminateDrawable, 5 loadMoreTextColor,
         * 6 loadMoreTextSize, 7 loadingMoreText.
         */
        public static final int[] GloriousRecyclerView = R.styleable.GloriousRecyclerView;
    }
}
