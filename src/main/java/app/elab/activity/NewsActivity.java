package app.elab.activity;

/**
 * SKELETON: to be written by its area.
 */
public class NewsActivity extends BaseActivity {
}
