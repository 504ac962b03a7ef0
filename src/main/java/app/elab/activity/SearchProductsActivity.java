package app.elab.activity;

/**
 * SKELETON: to be written by its area.
 */
public class SearchProductsActivity extends BaseActivity {
}
