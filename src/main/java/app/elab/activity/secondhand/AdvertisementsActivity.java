package app.elab.activity.secondhand;

import app.elab.activity.BaseActivity;

/**
 * SKELETON: to be written by its area.
 */
public class AdvertisementsActivity extends BaseActivity {
}
