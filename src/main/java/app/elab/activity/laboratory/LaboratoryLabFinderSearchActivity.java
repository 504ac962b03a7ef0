package app.elab.activity.laboratory;

import app.elab.activity.BaseActivity;

/**
 * SKELETON: to be written by its area.
 */
public class LaboratoryLabFinderSearchActivity extends BaseActivity {
}
