package app.elab.activity;

/**
 * SKELETON: to be written by its area (the start).
 */
public class MainActivity extends BaseActivity {
    public int exhibitionPos = 0;
    public int basketPos = 1;
    public int requirementsPos = 2;
    public int shopPos = 3;

    public void changeFragment(int pos) {
    }

    public void toggleMenu() {
    }
}
