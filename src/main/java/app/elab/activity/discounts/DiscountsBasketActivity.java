package app.elab.activity.discounts;

import app.elab.activity.BaseActivity;

/**
 * SKELETON: to be written by its area.
 */
public class DiscountsBasketActivity extends BaseActivity {
}
