package app.elab.activity.expositions;

import app.elab.activity.BaseActivity;

/**
 * SKELETON: to be written by its area.
 */
public class ExpositionArticlesSearchActivity extends BaseActivity {
}
