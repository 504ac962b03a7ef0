package app.elab.activity.hire;

import app.elab.activity.BaseActivity;

/**
 * SKELETON: to be written by its area.
 */
public class JobsSearchActivity extends BaseActivity {
}
