package app.elab.activity;

/**
 * SKELETON: to be written by its area.
 */
public class ProductViewActivity extends BaseActivity {
}
