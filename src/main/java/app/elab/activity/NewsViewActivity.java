package app.elab.activity;

/**
 * SKELETON: to be written by its area.
 */
public class NewsViewActivity extends BaseActivity {
}
