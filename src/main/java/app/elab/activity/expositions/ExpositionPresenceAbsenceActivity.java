/*
 * Records exposition attendance by scanning QR codes and storing one local database row per
 * national code, then exports those rows to a gzip file or uploads them to the server. The active
 * exposition comes from a cache entry or, failing that, from the server, and supplies the pivots
 * and workshops the user can pick. The user picks a mode (plain scan, pivot or workshop), and for
 * the latter two an item; only then can the camera start. Each decoded code goes through
 * handleResult to addPresenceAbsence, either directly or after a server lookup. The fields type,
 * selectPivot, selectWorkshop and automaticScan are state shared by the click handlers, the drawer
 * menu and the scan callback, while camera and storage permission results return through
 * onRequestPermissionsResult.
 */
package app.elab.activity.expositions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.expositions.ExpositionSpeechesAdapter;
import app.elab.adapter.expositions.ExpositionWorkshopsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.QrApi;
import app.elab.api.request.expositions.ApiRequestExpositionsUploadPresenceAbsence;
import app.elab.api.request.qr.ApiRequestQrTouch;
import app.elab.api.response.ApiResponseBase;
import app.elab.api.response.expositions.ApiResponseExpositionsExposition;
import app.elab.api.response.qr.ApiResponseQrTouch;
import app.elab.database.Database;
import app.elab.database.models.PresenceAbsenceDBModel;
import app.elab.dialog.SelectItemDialog;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.PersianDate;
import app.elab.helper.Utility;
import app.elab.model.Item;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.exposition.ExpositionPivotModel;
import app.elab.model.exposition.ExpositionSpeechModel;
import app.elab.model.exposition.ExpositionWorkshopModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.Result;
import com.joanzapata.iconify.widget.IconButton;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the ZXing result handler, so each decoded barcode arrives in handleResult on this
 * activity.
 */
public class ExpositionPresenceAbsenceActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

  //region Variables
  @BindView(R.id.lyt_main) RelativeLayout lytMain;
  @BindView(R.id.lyt_loading) View lytLoading;
  @BindView(R.id.lyt_reload) View lytReload;
  @BindView(R.id.lyt_not_found) View lytNotFound;
  @BindView(R.id.lyt_scanner) RelativeLayout lytScanner;
  @BindView(R.id.btn_item_select) IconButton btnItemSelect;
  @BindView(R.id.btn_type_select) IconButton btnTypeSelect;
  @BindView(R.id.btn_qr_scan) FloatingActionButton btnQrScan;
  @BindView(R.id.rv_items) RecyclerView rvItems;

  ExpositionSpeechesAdapter speechesAdapter;
  ExpositionWorkshopsAdapter workshopsAdapter;

  ActionBarDrawerToggle actionBarDrawerToggle;
  @BindView(R.id.drawerLayout) DrawerLayout drawerLayout;
  @BindView(R.id.navigation) NavigationView navigationView;

  /**
   * Mode codes stored in type; their values are also the ids of the mode dialog's items, whose
   * order (scan, pivots, workshops) matches the indices 0, 1 and 2 checked in btnTypeSelectClick.
   */
  final int TYPE_QR_SCAN = 1;
  final int TYPE_PIVOT = 2;
  final int TYPE_WORKSHOP = 3;

  /**
   * Created only in checkHaveCameraPermission when the camera permission is already held,
   * otherwise it stays null; onPause checks for null before stopping the camera.
   */
  private ZXingScannerView mScannerView = null;
  /**
   * When true, handleResult restarts the scanner after each code instead of hiding it, and the
   * manual scan button is hidden; it is set only from the drawer menu.
   */
  private boolean automaticScan = false;

  //endregion

  //region Class

  ExpositionModel exposition = null;
  /**
   * Current mode, one of the TYPE_ constants; 0 means no mode chosen yet, which together with null
   * selections keeps btnQrScanClick from starting the camera.
   */
  int type = 0;

  //Pivots
  ExpositionPivotModel selectPivot = null;
  /**
   * Pivots of the active exposition, taken from the cached or fetched model; initViews switches to
   * the reload layout when this is null or empty.
   */
  List<ExpositionPivotModel> pivots;
  /**
   * Backing list for speechesAdapter; it is cleared and refilled in place with the chosen pivot's
   * speeches rather than replaced, and the adapter is then notified.
   */
  List<ExpositionSpeechModel> speeches = new ArrayList<>();

  //Workshops
  List<ExpositionWorkshopModel> workshops = new ArrayList<>();
  /**
   * At most one of selectPivot and selectWorkshop is set at a time, because every mode or item
   * dialog clears both before a new choice is made.
   */
  ExpositionWorkshopModel selectWorkshop = null;


  //endregion

  //region Override


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Sets up the layout, the exposition, the toolbar, the camera scanner and the drawer menu, in
    // that order.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exposition_add_present_absence);
    ButterKnife.bind(this);

    // If the cache read throws, exposition stays null; if it returns null, reading pivots throws,
    // the exception is swallowed, and exposition is still null, so both cases fall through to the
    // server fetch.
    try{
      exposition = ICache.read("active_exposition",ExpositionModel.class);
      this.pivots = exposition.pivots;
    }catch (Exception e){

    }
    // Without an exposition the screen waits on getActiveExposition, whose success path calls
    // initViews itself.
    if (exposition == null) {
      getActiveExposition();
    } else {
      initViews();
    }

    initToolbar(getString(R.string.add_present_absence), "");
    initBackBtn();
    // The scanner view is added to lytMain only if the camera permission is already held;
    // otherwise a request is sent and its result restarts this activity.
    checkHaveCameraPermission();

    actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
    drawerLayout.setDrawerListener(actionBarDrawerToggle);
    actionBarDrawerToggle.syncState();
    // Returning false means the tapped drawer item is not displayed as selected.
    navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
          case R.id.nm_manual_scan:
            // Manual mode shows the scan button again, so each scan needs a tap.
            automaticScan = false;
            btnQrScan.setVisibility(View.VISIBLE);
            drawerLayout.closeDrawer(Gravity.LEFT);
            Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.automatic_qr_scan_deactive));
            break;
          case R.id.nm_auto_scan:
            // Automatic mode hides the button and starts scanning at once; btnQrScanClick still
            // shows a prompt instead if no mode or item is chosen.
            automaticScan = true;
            btnQrScan.setVisibility(View.GONE);
            drawerLayout.closeDrawer(Gravity.LEFT);
            Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.automatic_qr_scan_active));
            btnQrScanClick();
            break;
          case R.id.nm_save:
            saveAllPresenceAbsenceDataToStorage();
            break;
          case R.id.nm_upload:
            uploadPresenceAbsenceDataToServer();
            break;
          case R.id.nm_delete:
            // Deletes every stored attendance row only after the user confirms; a false return
            // from the database shows no message.
            Idialog.confirm(ExpositionPresenceAbsenceActivity.this, getString(R.string.app_name), getString(R.string.are_you_sure), new Idialog.IdialogListner() {
              @Override
              public void onClick() {
                if (Database.getInstance(ExpositionPresenceAbsenceActivity.this).DeleteAllPresenceAbsences()) {
                  Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.info_delete_successfully));
                }
              }
            }, null);
            break;
        }
        return false;
      }
    });

  }

  @Override
  public void onResume() {
    // The camera is not restarted here; scanning resumes only when btnQrScanClick runs again.
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releases the camera when the activity leaves the foreground; the null check covers the case
    // where camera permission was never granted.
    if (mScannerView != null) {
      mScannerView.stopCamera();
    }
  }
  //endregion

  //region Fetch

  private void getActiveExposition() {
    // Fetches the active exposition from the server. On success the item is cached under the same
    // key onCreate reads, so the next launch skips this call. A false status shows the reload
    // layout, whose click calls this method again, while a network failure or an error callback
    // closes the activity.
    showMain();

    ExpositionApi api = ApiService.build(ExpositionPresenceAbsenceActivity.this).create(ExpositionApi.class);
    Call<ApiResponseExpositionsExposition> call = api.activeExposition();
    ICallBack<ApiResponseExpositionsExposition> iCallBack = new ICallBack<>(this, new Callback<ApiResponseExpositionsExposition>() {
      @Override
      public void onResponse(Call<ApiResponseExpositionsExposition> call, Response<ApiResponseExpositionsExposition> response) {
        ApiResponseExpositionsExposition d = response.body();
        // The item is cached and shown only when the status is true and an item is present.
        if (d.status && d.item != null) {
          ICache.write("active_exposition",d.item);

          exposition = d.item;
          pivots = exposition.pivots;
          showMain();
          initViews();
        } else {
          Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.active_exposition_not_exists));
          showReload();
        }
      }

      @Override
      public void onFailure(Call<ApiResponseExpositionsExposition> call, Throwable t) {
        Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.active_exposition_not_exists));
        finish();
      }
    }, true);
    iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
      @Override
      public void onError(String t) {
        Itoast.show(ExpositionPresenceAbsenceActivity.this, t);
        finish();
      }
    });
    call.enqueue(iCallBack);

  }

  private void initViews() {
    // Fills the screen from the current exposition: sets the toolbar subtitle to its title and
    // shows the reload layout when it has no pivots. The adapters are created on the first call
    // only; later calls, made after each mode or item choice, just refresh the speeches list.
    showMain();
    if (exposition != null) {
      initToolbar(getString(R.string.add_present_absence), exposition.titleFa);
      if (pivots != null && pivots.size() != 0) {
      } else {
        showReload();
      }

      if(speechesAdapter == null){
        speechesAdapter = new ExpositionSpeechesAdapter(this, speeches);
        rvItems.setAdapter(speechesAdapter);
        speechesAdapter.notifyDataSetChanged();
      } else {
        speechesAdapter.notifyDataSetChanged();
      }

      if(workshopsAdapter == null){
        workshopsAdapter = new ExpositionWorkshopsAdapter(this,workshops);
      }
    }
  }

  /**
   * Resolves a server-side QR token into a user through the QR touch endpoint, sending the session
   * credentials only when logged in. Only a user whose codeMeli has exactly 10 characters is
   * recorded through addPresenceAbsence; a missing user, a code of any other length or a failed
   * response each show a different message. Without a connection it stops early and shows the
   * reload layout.
   */
  private void checkQrFromServer(String qr) {
    if (!ConnectionDetector.isConnectedToInternet(ExpositionPresenceAbsenceActivity.this)) {
      Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.please_check_internet));
      showReload();
      return;
    }

    QrApi elabmarketApis = ApiService.build(ExpositionPresenceAbsenceActivity.this).create(QrApi.class);
    ApiRequestQrTouch w = new ApiRequestQrTouch();
    if (userSession.isLoggedIn()) {
      w.username = userSession.getUsername();
      w.password = userSession.getPassword();
    }
    w.data.qr = qr;
    Call<ApiResponseQrTouch> call = elabmarketApis.touch(w);

    ICallBack<ApiResponseQrTouch> iCallBack = new ICallBack<>(ExpositionPresenceAbsenceActivity.this, new Callback<ApiResponseQrTouch>() {
      @Override
      public void onResponse(Call<ApiResponseQrTouch> call, Response<ApiResponseQrTouch> response) {
        ApiResponseQrTouch r = response.body();
        // A null body, a false status or a null item all lead to the invalid id message.
        if (r != null && r.status && r.item != null) {
          if(r.item.User != null){
            if (r.item.User.codeMeli != null && r.item.User.codeMeli.length() == 10)
              addPresenceAbsence(r.item.User.codeMeli);
            else
              Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.national_code_not_registered_in_elabmarket));
          }else{
            Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.error_notfonud));
          }

        } else {
          Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.invalid_id));
        }
      }

      @Override
      public void onFailure(Call<ApiResponseQrTouch> call, Throwable t) {

      }
    }, true);
    iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
      @Override
      public void onError(String t) {
        showReload();
      }
    });
    call.enqueue(iCallBack);

  }

  /**
   * The show methods switch among list, loading, reload and not-found layouts; only showMain and
   * showNotFound also force lytMain visible, so the other two leave it as it was.
   */
  private void showMain() {
    lytMain.setVisibility(View.VISIBLE);
    rvItems.setVisibility(View.VISIBLE);
    lytLoading.setVisibility(View.GONE);
    lytReload.setVisibility(View.GONE);
    lytNotFound.setVisibility(View.GONE);
  }

  private void showLoading() {
    rvItems.setVisibility(View.GONE);
    lytLoading.setVisibility(View.VISIBLE);
    lytReload.setVisibility(View.GONE);
    lytNotFound.setVisibility(View.GONE);
  }

  private void showReload() {
    rvItems.setVisibility(View.GONE);
    lytLoading.setVisibility(View.GONE);
    lytReload.setVisibility(View.VISIBLE);
    lytNotFound.setVisibility(View.GONE);
  }

  private void showNotFound() {
    lytMain.setVisibility(View.VISIBLE);
    rvItems.setVisibility(View.GONE);
    lytLoading.setVisibility(View.GONE);
    lytReload.setVisibility(View.GONE);
    lytNotFound.setVisibility(View.VISIBLE);
  }

  //endregion

  //region Other

  private boolean isPivotDateValid(ExpositionPivotModel pivot) {
    // Decides whether attendance for a pivot can be recorded now. The pivot date, with dashes
    // turned into slashes, must equal today's short date, and the current token must lie strictly
    // inside the pivot's window widened by one hour on each side. The comparison is between
    // strings, which orders zero-padded HH:mm:ss correctly; for example 09:00:00 to 11:30:00
    // becomes 08:00:00 to 12:30:00, so 08:15:00 passes and exactly 08:00:00 does not.
    boolean result = false;
    PersianDate persianDate = new PersianDate();
    String persianDateText = persianDate.getPersianShortDateAndTime();
    // Keeps only the part before the first space; that token is compared with the widened times
    // below and is also what addPresenceAbsence stores as the time.
    persianDateText = persianDateText.split(" ")[0];

    String todayDate = persianDate.getPersianShortDate();
    String pivotDate = pivot.date.replace("-", "/");

    String startTime = pivot.startTime;
    String endTime = pivot.endTime;
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    // SimpleDateFormat parses a bare time onto a single day, so shifting by an hour wraps at
    // midnight when it is formatted back: a start of 00:30:00 becomes 23:30:00. Any time not yet
    // reformatted when parsing fails keeps its raw, unwidened value.
    try {
      Date date = dateFormat.parse(pivot.startTime);
      date.setTime(date.getTime() - (1 * 60 * 60 * 1000));
      startTime = dateFormat.format(date);
      Log.e("Time", "" + startTime);
      Date date2 = dateFormat.parse(pivot.endTime);
      date2.setTime(date2.getTime() + (1 * 60 * 60 * 1000));
      endTime = dateFormat.format(date2);
      Log.e("Time", "" + endTime);
    } catch (ParseException exception) {
      Log.e("Error", "" + exception);
    }

    // A date that does not match returns false before the times are compared.
    if (todayDate.equalsIgnoreCase(pivotDate)) {
      if (persianDateText.compareToIgnoreCase(startTime) > 0) {
        if (persianDateText.compareToIgnoreCase(endTime) < 0) {
          result = true;
        }
      }
    }

    Log.i("Vendora", persianDateText);
    return result;
  }

  /**
   * Applies the same rule as isPivotDateValid to a workshop's date and its start and end times,
   * including the one-hour widening on both sides and the strict comparisons.
   */
  private boolean isWorkshopDateValid(ExpositionWorkshopModel workshop) {
    boolean result = false;
    PersianDate persianDate = new PersianDate();
    String persianDateText = persianDate.getPersianShortDateAndTime();
    persianDateText = persianDateText.split(" ")[0];

    String todayDate = persianDate.getPersianShortDate();
    String workshopDate = workshop.date.replace("-", "/");

    String startTime = workshop.startTime;
    String endTime = workshop.endTime;
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    try {
      Date date = dateFormat.parse(workshop.startTime);
      date.setTime(date.getTime() - (1 * 60 * 60 * 1000));
      startTime = dateFormat.format(date);
      Log.e("Time", "" + startTime);
      Date date2 = dateFormat.parse(workshop.endTime);
      date2.setTime(date2.getTime() + (1 * 60 * 60 * 1000));
      endTime = dateFormat.format(date2);
      Log.e("Time", "" + endTime);
    } catch (ParseException exception) {
      Log.e("Error", "" + exception);
    }

    if (todayDate.equalsIgnoreCase(workshopDate)) {
      if (persianDateText.compareToIgnoreCase(startTime) > 0) {
        if (persianDateText.compareToIgnoreCase(endTime) < 0) {
          result = true;
        }
      }
    }

    Log.i("Vendora", persianDateText);
    return result;
  }


  /**
   * Stores one attendance row for a national code under the current mode. Plain scan mode writes
   * pivot and workshop as 0; pivot mode writes the pivot id with workshop 0, and workshop mode the
   * reverse, each only after the date check passes. Date and time are taken when the row is saved.
   * No row is written and no message is shown when type is 0 or the matching selection is null.
   * This method does not look for earlier rows with the same code.
   */
  private void addPresenceAbsence(String nationalCode) {
    if(type == TYPE_QR_SCAN){
      PresenceAbsenceDBModel presenceAbsenceDB = new PresenceAbsenceDBModel();
      presenceAbsenceDB.pivot = 0;
      presenceAbsenceDB.workshop = 0;
      presenceAbsenceDB.nationalCode = nationalCode;

      PersianDate persianDate = new PersianDate();
      presenceAbsenceDB.date = persianDate.getPersianShortDate();

      String persianDateText = persianDate.getPersianShortDateAndTime();
      persianDateText = persianDateText.split(" ")[0];
      presenceAbsenceDB.time = persianDateText;

      // The success message appears only when the insert returns true; a false return shows
      // nothing.
      if (Database.getInstance(getApplicationContext()).InsertPresenceAbsence(presenceAbsenceDB)) {
        Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.presence_saved_successfully) + "\r\n" + getString(R.string.national_code)+ " : " + nationalCode);
      }
    }else if(type == TYPE_PIVOT && selectPivot != null){
      if(isPivotDateValid(selectPivot)){
        PresenceAbsenceDBModel presenceAbsenceDB = new PresenceAbsenceDBModel();
        presenceAbsenceDB.pivot = selectPivot.id;
        presenceAbsenceDB.workshop = 0;
        presenceAbsenceDB.nationalCode = nationalCode;

        PersianDate persianDate = new PersianDate();
        presenceAbsenceDB.date = persianDate.getPersianShortDate();

        String persianDateText = persianDate.getPersianShortDateAndTime();
        persianDateText = persianDateText.split(" ")[0];
        presenceAbsenceDB.time = persianDateText;

        if (Database.getInstance(getApplicationContext()).InsertPresenceAbsence(presenceAbsenceDB)) {
          Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.presence_saved_successfully) + "\r\n" + getString(R.string.national_code)+ " : " + nationalCode);
        }
      }else{
        // Outside the widened window the scan is rejected with a message and nothing is stored.
        Itoast.show(ExpositionPresenceAbsenceActivity.this,getString(R.string.this_time_can_not_save_presence_absence));
      }
    }else if(type == TYPE_WORKSHOP && selectWorkshop != null){
      if(isWorkshopDateValid(selectWorkshop)){
        PresenceAbsenceDBModel presenceAbsenceDB = new PresenceAbsenceDBModel();
        presenceAbsenceDB.pivot = 0;
        presenceAbsenceDB.workshop = selectWorkshop.id;
        presenceAbsenceDB.nationalCode = nationalCode;

        PersianDate persianDate = new PersianDate();
        presenceAbsenceDB.date = persianDate.getPersianShortDate();

        String persianDateText = persianDate.getPersianShortDateAndTime();
        persianDateText = persianDateText.split(" ")[0];
        presenceAbsenceDB.time = persianDateText;

        if (Database.getInstance(getApplicationContext()).InsertPresenceAbsence(presenceAbsenceDB)) {
          Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.presence_saved_successfully) + "\r\n" + getString(R.string.national_code)+ " : " + nationalCode);
        }
      } else {
        Itoast.show(ExpositionPresenceAbsenceActivity.this,getString(R.string.this_time_can_not_save_presence_absence));
      }
    }

  }

  //endregion

  //region Listeners

  @OnClick(R.id.toolbar_navigation)
  void toolbarNavigationClick() {
    // Toggles the left drawer from the toolbar icon.
    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
      drawerLayout.closeDrawer(Gravity.LEFT);
    } else {
      drawerLayout.openDrawer(Gravity.LEFT);
    }
  }

  /**
   * Retries loading the active exposition from the reload layout.
   */
  @OnClick(R.id.lyt_reload)
  void reloadClick() {
    getActiveExposition();
  }

  /**
   * Lets the user pick the mode, clearing both selections first so an item from the previous mode
   * cannot carry over. The dialog index maps to a mode by position. Index 0 is plain scan, which
   * hides the item button and starts the camera at once. Index 1 (pivots) and index 2 (workshops)
   * show the item button and wait for an item. Without an exposition only a message is shown.
   */
  @OnClick(R.id.btn_type_select)
  void btnTypeSelectClick() {
    selectPivot = null;
    selectWorkshop = null;
    if (exposition != null) {
      ArrayList<Item> data = new ArrayList<>();
      data.add(new Item(String.valueOf(TYPE_QR_SCAN), getString(R.string.qr_scan)));
      data.add(new Item(String.valueOf(TYPE_PIVOT), getString(R.string.pivots)));
      data.add(new Item(String.valueOf(TYPE_WORKSHOP), getString(R.string.workshops)));

      final SelectItemDialog itemDialog = new SelectItemDialog(this, data);
      itemDialog.setTitle(getString(R.string.type));
      itemDialog.setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener() {
        @Override
        public void onSelectItem(int index) {
          selectPivot = null;
          selectWorkshop = null;
          if (index == 0) {
            type = ExpositionPresenceAbsenceActivity.this.TYPE_QR_SCAN;
            btnItemSelect.setEnabled(false);
            btnItemSelect.setVisibility(View.GONE);
            btnTypeSelect.setText(getString(R.string.qr_scan));
            btnQrScanClick();
          } else if (index == 1) {
            type = ExpositionPresenceAbsenceActivity.this.TYPE_PIVOT;
            btnItemSelect.setEnabled(true);
            btnItemSelect.setVisibility(View.VISIBLE);
            btnTypeSelect.setText(getString(R.string.pivots));
            btnItemSelect.setText(getString(R.string.please_select_pivot));
          } else {
            type = ExpositionPresenceAbsenceActivity.this.TYPE_WORKSHOP;
            btnItemSelect.setEnabled(true);
            btnItemSelect.setVisibility(View.VISIBLE);
            btnTypeSelect.setText(getString(R.string.workshops));
            btnItemSelect.setText(getString(R.string.please_select_workshop));
          }
          initViews();
        }
      });
      itemDialog.show();
    } else {
      Itoast.show(this, getString(R.string.pivot_not_exists_for_show));
    }
  }

  /**
   * Lets the user pick a pivot or workshop of the active exposition for the current mode.
   * Selections are cleared and the button label reset before the dialog opens, so cancelling it
   * leaves nothing selected and scanning blocked. The dialog index is used directly on the
   * exposition's list because the items were added in the same order.
   */
  @OnClick(R.id.btn_item_select)
  void btnItemFilterClick() {
    selectPivot = null;
    selectWorkshop = null;

    if(type == TYPE_PIVOT){
      btnItemSelect.setText(getString(R.string.please_select_pivot));
    }else if(type == TYPE_WORKSHOP){
      btnItemSelect.setText(getString(R.string.please_select_workshop));
    }

    if (exposition != null) {
      if (type == TYPE_PIVOT) {
        if(exposition.pivots != null && exposition.pivots.size() > 0){
          ArrayList<Item> data = new ArrayList<>();
          for (ExpositionPivotModel item : exposition.pivots) {
            data.add(new Item(String.valueOf(item.id), item.titleFa));
          }

          final SelectItemDialog itemDialog = new SelectItemDialog(this, data);
          itemDialog.setTitle(getString(R.string.pivots));
          itemDialog.setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener() {
            @Override
            public void onSelectItem(int index) {
              selectPivot = exposition.pivots.get(index);
              btnItemSelect.setText(selectPivot.titleFa);


              // The pivot's speeches replace the list contents in place, and then the camera
              // starts for this pivot.
              speeches.clear();
              speeches.addAll(selectPivot.speeches);
              speechesAdapter.notifyDataSetChanged();
              btnQrScanClick();
              initViews();
            }
          });
          itemDialog.show();
        }else{
          Itoast.show(ExpositionPresenceAbsenceActivity.this,getString(R.string.pivot_not_exists_for_show));
        }

      } else if (type == TYPE_WORKSHOP) {
        if(exposition.workshops != null && exposition.workshops.size() > 0){
          ArrayList<Item> data = new ArrayList<>();
          for (ExpositionWorkshopModel item : exposition.workshops) {
            data.add(new Item(String.valueOf(item.id), item.titleFa));
          }
          final SelectItemDialog itemDialog = new SelectItemDialog(this, data);
          itemDialog.setTitle(getString(R.string.workshops));
          itemDialog.setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener() {
            @Override
            public void onSelectItem(int index) {
              selectWorkshop = exposition.workshops.get(index);
              btnItemSelect.setText(selectWorkshop.titleFa);

              btnQrScanClick();
              initViews();
            }
          });
          itemDialog.show();
        }else{
          Itoast.show(ExpositionPresenceAbsenceActivity.this,getString(R.string.workshop_not_exists_for_show));
        }
      }
    }
  }

  /**
   * Starts the camera only when a pivot or workshop is chosen or the mode is plain scan. It uses
   * mScannerView, which exists only if camera permission was held when onCreate ran.
   */
  @OnClick(R.id.btn_qr_scan)
  void btnQrScanClick() {
    if (selectPivot != null || selectWorkshop != null || type == TYPE_QR_SCAN) {
      mScannerView.setVisibility(View.VISIBLE);
      mScannerView.setResultHandler(this);
      mScannerView.startCamera();
    } else {
      Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.please_select_type));
    }
  }
  //endregion

  //region Export
  private File getExternalStorage(Context context) {
    // Derives a shared storage root from the app's download folder: if the path contains /storage/
    // and /emulated/0/, it is cut right after that segment. For
    // /storage/emulated/0/Android/data/x/files/Download, the index 8 plus the segment length 12
    // gives 20, so the result is /storage/emulated/0/. If the segment is missing, the index stays
    // -1 and the app's own download folder is returned.
    File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    int emulatedIndex = externalFilesDir.getAbsolutePath().indexOf("/emulated/0/");
    if (emulatedIndex > 0) {
      emulatedIndex = emulatedIndex + "/emulated/0/".length();
    }
    String rootPath = "";
    if (emulatedIndex >= 0 && externalFilesDir.getAbsolutePath().contains("/storage/")) {
      rootPath = externalFilesDir.getAbsolutePath().substring(0, emulatedIndex);
    }
    if (rootPath.length() > 0) {
      externalFilesDir = new File(rootPath);
    }

    return externalFilesDir;
  }

  /**
   * The app-private files directory, used as the last fallback for exports.
   */
  private static File getInternalStorage(Context context) {
    return context.getFilesDir();
  }

  /**
   * Exports every stored row as gzip-compressed JSON into a named subfolder. It tries three parent
   * directories in turn (the external storage root, the root from getExternalStorage, then the app
   * files directory) and moves on whenever the folder still does not exist after mkdir. It needs
   * write permission, requested with code 2, and from Android 11 all-files access through system
   * settings, requested with code 2296. onRequestPermissionsResult repeats this call once both are
   * held.
   */
  private void saveAllPresenceAbsenceDataToStorage() {
    if (isWriteStoragePermissionGranted()) {
      if (isManageStoragePermissionGranted()) {
        try {
          File fileLocationInternalStorage = null;
          fileLocationInternalStorage = new File(Environment.getExternalStorageDirectory(), "/Vendora");
          try {
            if (!fileLocationInternalStorage.exists()) {
              fileLocationInternalStorage.mkdir();
            }
          } catch (Exception e) {

          }

          if (!fileLocationInternalStorage.exists()) {
            fileLocationInternalStorage = new File(getExternalStorage(getApplicationContext()).getAbsolutePath(), "/Vendora");
          }
          try {
            if (!fileLocationInternalStorage.exists()) {
              fileLocationInternalStorage.mkdir();
            }
          } catch (Exception e) {

          }

          if (!fileLocationInternalStorage.exists()) {
            fileLocationInternalStorage = new File(getInternalStorage(getApplicationContext()).getAbsolutePath(), "/Vendora");
          }
          try {
            if (!fileLocationInternalStorage.exists()) {
              fileLocationInternalStorage.mkdir();
            }
          } catch (Exception e) {
          }
          // The file name holds the current epoch seconds; for example 1700000000123 ms gives
          // PresenceAbsence-1700000000.epaf, so two saves within the same second use the same
          // name.
          File file1 = new File(fileLocationInternalStorage, "PresenceAbsence-" + String.valueOf(System.currentTimeMillis() / 1000) + ".epaf");
          ArrayList<PresenceAbsenceDBModel> data = Database.getInstance(getApplicationContext()).GetAllPresenceAbsences();
          // An empty table writes no file and shows a message instead.
          if (data.size() > 0) {
            String json = Utility.toJson(data);
            FileOutputStream stream = new FileOutputStream(file1);
            stream.write(Utility.toGzip(json.getBytes()));
            stream.close();
            Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.save_data_to_storage_successfully) + "\r\n\r\n" + file1.getAbsolutePath());
          } else {
            Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.data_not_exists_for_save));
          }
        } catch (Exception e) {
          e.printStackTrace();
          Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.error_occur));
        }
      } else {
        requestForManageStorage();
      }
    } else {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }
  }

  /**
   * Sends every stored row to the server for the active exposition. The rows are encoded as JSON,
   * gzipped, then Base64-encoded with DEFAULT flags, which inserts line breaks, and sent in the
   * data field alongside the session credentials. Rows stay in the database after a successful
   * upload; the drawer's delete entry is what clears them.
   */
  private void uploadPresenceAbsenceDataToServer() {
    if (exposition == null) {
      Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.active_exposition_not_exists));
      return;
    }
    ArrayList<PresenceAbsenceDBModel> data = Database.getInstance(getApplicationContext()).GetAllPresenceAbsences();
    if (data.size() > 0) {

      String json = Utility.toJson(data);
      byte[] b = Utility.toGzip(json.getBytes());
      String presenceAbsenceFile = Base64.encodeToString(b, Base64.DEFAULT);

      if (!ConnectionDetector.isConnectedToInternet(ExpositionPresenceAbsenceActivity.this)) {
        Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.please_check_internet));
        showReload();
        return;
      }

      ExpositionApi api = ApiService.build(ExpositionPresenceAbsenceActivity.this).create(ExpositionApi.class);
      ApiRequestExpositionsUploadPresenceAbsence w = new ApiRequestExpositionsUploadPresenceAbsence();
      w.username = userSession.getUsername();
      w.password = userSession.getPassword();
      w.data.expositionId = exposition.id;
      w.data.data = presenceAbsenceFile;
      Call<ApiResponseBase> call = api.uploadpresenceAbsenceFile(w);

      ICallBack<ApiResponseBase> iCallBack = new ICallBack<>(ExpositionPresenceAbsenceActivity.this, new Callback<ApiResponseBase>() {
        @Override
        public void onResponse(Call<ApiResponseBase> call, Response<ApiResponseBase> response) {
          ApiResponseBase r = response.body();
          // A false status shows the server's own message.
          if (r.status) {
            Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.upload_data_to_server_successfully));
          } else {
            Itoast.show(ExpositionPresenceAbsenceActivity.this, r.message);
          }
        }

        @Override
        public void onFailure(Call<ApiResponseBase> call, Throwable t) {
          Log.e("Vendora", t.getMessage());
        }
      }, true);
      iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
        @Override
        public void onError(String t) {
          Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.error_occur));
        }
      });
      call.enqueue(iCallBack);

    } else {
      Itoast.show(ExpositionPresenceAbsenceActivity.this, getString(R.string.data_not_exists_for_save));
    }
  }

  /**
   * Opens the system page where the user grants this package all-files access, started for result
   * with request code 2296.
   */
  private void requestForManageStorage() {
    Intent intent;
    int FILE_OPEN_DOCUMENT_TREE_CODE = 2296;
    intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setData(Uri.parse(String.format("package:%s", this.getApplicationContext().getPackageName())));
    this.startActivityForResult(intent, FILE_OPEN_DOCUMENT_TREE_CODE);
  }

  //endregion

  //region QR Scanner
  private void checkHaveCameraPermission() {
    // Adds the scanner view to lytMain, with this activity as handler, when the camera permission
    // is held; otherwise it asks for the permission with request code 1.
    if (isCameraPermissionGranted()) {
      mScannerView = new ZXingScannerView(ExpositionPresenceAbsenceActivity.this);
      mScannerView.setResultHandler(ExpositionPresenceAbsenceActivity.this);
      lytMain.addView(mScannerView);
    } else {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
    }
  }

  /**
   * Turns a decoded barcode into a national code when a mode allows scanning. Text with the site
   * prefix has that prefix removed; text starting with u= keeps only the value before the first &;
   * any other text becomes empty and is ignored. A 10-character result is recorded directly, while
   * a remainder starting with qr?qr= is passed to checkQrFromServer as a token. For example
   * u=1234567890&s=1 yields 1234567890, which is stored.
   */
  @Override
  public void handleResult(Result rawResult) {
    if (selectPivot != null || selectWorkshop != null || type == TYPE_QR_SCAN) {

      String MELI_CODE = rawResult.getText();
      if (MELI_CODE != null && !MELI_CODE.isEmpty() && MELI_CODE.startsWith("https://www.vendora.example/")) {
        MELI_CODE = MELI_CODE.replace("https://www.vendora.example/", "");
      } else if (MELI_CODE.startsWith("u=")) {
        String[] p = MELI_CODE.split("&");
        if (p != null && p.length > 0) {
          p[0] = p[0].replace("u=", "");
          MELI_CODE = p[0];
        }
      } else {
        MELI_CODE = "";
      }

      // Results of any other length that do not start with qr?qr= are dropped without a message.
      if (MELI_CODE.length() == 10) {
        addPresenceAbsence(MELI_CODE);
      } else if (MELI_CODE.startsWith("qr?qr=")) {
        MELI_CODE = MELI_CODE.replace("qr?qr=", "");
        Log.i("Vendora", MELI_CODE);
        checkQrFromServer(MELI_CODE);
      }

    }
    // This also runs when scanning was not allowed: automatic mode calls btnQrScanClick again,
    // which then only shows the prompt, and manual mode hides the view.
    if (automaticScan == true) {
      btnQrScanClick();
    } else {
      mScannerView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Runtime storage permission exists only from Android 6, so older versions count as granted.
   */
  private boolean isWriteStoragePermissionGranted() {
    boolean result = true;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED;
    }

    return result;
  }

  /**
   * All-files access is checked only from Android 11; earlier versions count as granted.
   */
  private boolean isManageStoragePermissionGranted() {
    boolean result = true;
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      result = Environment.isExternalStorageManager();
    }

    return result;
  }

  /**
   * Same version rule as the storage check, applied to the camera.
   */
  private boolean isCameraPermissionGranted() {
    boolean result = true;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      result = checkSelfPermission(Manifest.permission.CAMERA)
          == PackageManager.PERMISSION_GRANTED;
    }

    return result;
  }

  /**
   * Request code 1 is the camera. Once it is granted, the activity restarts itself so onCreate
   * runs again and creates the scanner view; a refusal shows an alert that closes the screen.
   * Codes 2 and 2296 belong to the export flow and re-run the save, asking for all-files access
   * next if that is still missing; a refused write permission only shows an alert.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 1) {
      if (isCameraPermissionGranted()) {
        startActivity(new Intent(this, ExpositionPresenceAbsenceActivity.class));
        finish();
      } else {
        Idialog.alert(
            ExpositionPresenceAbsenceActivity.this, getString(R.string.app_name),
            getString(R.string.camera_permission_need), new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                finish();
              }
            }
        );
      }
    } else if (requestCode == 2 || requestCode == 2296) {
      if (isWriteStoragePermissionGranted()) {
        if (isManageStoragePermissionGranted()) {
          saveAllPresenceAbsenceDataToStorage();
        } else {
          requestForManageStorage();
        }
      } else {
        Idialog.alert(
            ExpositionPresenceAbsenceActivity.this,
            getString(R.string.app_name),
            getString(R.string.write_storage_permission_need),
            null
        );
      }
    }
  }

  //endregion

}
