package app.elab.activity;

/**
 * SKELETON: to be written by its area.
 */
public class LiveActivity extends BaseActivity {
}
