package app.elab.activity;

/**
 * SKELETON: to be written by its area.
 */
public class ProductsActivity extends BaseActivity {
}
