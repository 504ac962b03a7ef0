/*
 * Exercises the lab finder hub and the map screens reached from it under Robolectric, reading each
 * screen's plotted labs from the map's markers. The hub test checks its slider, its labels and
 * where three of its buttons lead. The filter test chains hub, search and map: the search result
 * is fed back to the hub, the hub's next started intent opens the map, and that intent is used to
 * build the map screen. The nearest-labs test places the camera, sets a radius and searches twice,
 * then follows a marker both to an external route and to the route screen.
 */
package app.elab.laboratory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import app.elab.R;
import app.elab.activity.laboratory.LaboratoryFindingDesiredLaboratoriesActivity;
import app.elab.activity.laboratory.LaboratoryLabFinderActivity;
import app.elab.activity.laboratory.LaboratoryLabFinderSearchActivity;
import app.elab.activity.laboratory.LaboratoryMySamplingsActivity;
import app.elab.activity.laboratory.LaboratoryMyTurnaroundsActivity;
import app.elab.activity.laboratory.LaboratoryNearestActivity;
import app.elab.activity.laboratory.LaboratoryRoutingToLaboratoryActivity;
import app.elab.activity.laboratory.LaboratorySpecialTestLaboratoriesActivity;
import app.elab.activity.laboratory.LaboratoryViewActivity;

/** The hub, finding labs by filter on the map, the nearest labs and the route to a lab. */
public class LabFinderTest extends LabTestBase {

    @Test
    public void hubShowsItsAdsAndOpensEachPart() {
        // The hub is built on its own, with no login and no incoming intent.
        LaboratoryLabFinderActivity hub = Robolectric.buildActivity(LaboratoryLabFinderActivity.class).setup().get();
        assertTrue(visible(hub, R.id.slideView));
        String text = screenText(hub.getWindow().getDecorView());
        assertTrue(text, text.contains("نزدیک‌ترین آزمایشگاه‌ها") && text.contains("نمونه‌گیری‌های من"));

        // The corona button opens the special-test list with specialTestId 6. The default of 0
        // passed to getIntExtra would show up if the extra were missing.
        click(hub.findViewById(R.id.btn_corona));
        Intent corona = shadowOf(hub).getNextStartedActivity();
        assertEquals(LaboratorySpecialTestLaboratoriesActivity.class.getName(), corona.getComponent().getClassName());
        assertEquals(6, corona.getIntExtra("specialTestId", 0));
        // Each getNextStartedActivity call takes one intent off the queue, so each button is
        // clicked and checked in turn.
        click(hub.findViewById(R.id.btn_my_samplings));
        assertEquals(LaboratoryMySamplingsActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.btn_my_turnarounds));
        assertEquals(LaboratoryMyTurnaroundsActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findsLabsByProvinceCityAndSpecialTestOnTheMap() {
        LaboratoryLabFinderActivity hub = Robolectric.buildActivity(LaboratoryLabFinderActivity.class).setup().get();
        click(hub.findViewById(R.id.btn_finding_desired_laboratory));
        Intent toSearch = shadowOf(hub).getNextStartedActivity();
        LaboratoryLabFinderSearchActivity search = Robolectric.buildActivity(LaboratoryLabFinderSearchActivity.class, toSearch).setup().get();
        // Filtering before a province is chosen is refused with a toast, and the search screen
        // stays open.
        click(search.findViewById(R.id.btn_filter));
        assertTrue(toast().contains("استان"));
        assertFalse(search.isFinishing());

        pick(search.findViewById(R.id.filter_province), "تهران");
        pick(search.findViewById(R.id.filter_city), "تهران");
        pick(search.findViewById(R.id.filter_special_test), "پاتولوژی");
        click(search.findViewById(R.id.btn_filter));
        assertTrue(search.isFinishing());
        // The search result is handed to the hub, which then starts the map screen. That started
        // intent is reused to build the map activity.
        shadowOf(hub).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent toMap = shadowOf(hub).getNextStartedActivity();
        assertEquals(LaboratoryFindingDesiredLaboratoriesActivity.class.getName(), toMap.getComponent().getClassName());

        LaboratoryFindingDesiredLaboratoriesActivity found = Robolectric.buildActivity(LaboratoryFindingDesiredLaboratoriesActivity.class, toMap).setup().get();
        // Markers appear only after a request, so the test waits for a known lab's marker before
        // counting. The assertion message records which two are expected.
        assertTrue(idleUntil(() -> markerTitles(map(found, R.id.map)).contains("آزمایشگاه سینا")));
        List<String> titles = markerTitles(map(found, R.id.map));
        assertEquals("city and the one Tehran lab with pathology: " + titles, 2, titles.size());

        // tapping a lab shows its window; tapping that opens the lab's page
        GoogleMap map = map(found, R.id.map);
        // Clicking marker 1 and then its info window opens that lab's page. Which lab is at index
        // 1 follows the order in which the screen added its markers.
        map.performMarkerClick(map.getMarkers().get(1));
        map.performInfoWindowClick(map.getMarkers().get(1));
        assertEquals(LaboratoryViewActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearestLabsChangeWithTheDistanceAndLeadToARoute() {
        LaboratoryNearestActivity near = Robolectric.buildActivity(LaboratoryNearestActivity.class).setup().get();
        GoogleMap map = map(near, R.id.map);
        // The camera is placed at 35.705, 51.395 at zoom 12 and the radius bar set to 2 before
        // searching. With that small radius the nearby lab is found and the farther one is not.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.705, 51.395), 12));
        ((SeekBar) near.findViewById(R.id.sbar_radius)).setProgress(2);
        click(near.findViewById(R.id.btn_search));
        boolean shown = idleUntil(() -> visible(near, R.id.lyt_view_search));
        // The failure message gathers toast, dialog and screen text so that a refused search shows
        // why.
        assertTrue(toast() + dialogsText() + screenText(near.getWindow().getDecorView()), shown);
        List<String> small = markerTitles(map);
        assertTrue(small.toString(), small.contains("آزمایشگاه پاستور") && !small.contains("آزمایشگاه رازی"));

        // Change reopens the search controls. With radius 20 and the camera at the same point, the
        // farther lab and a third lab must appear as well.
        click(near.findViewById(R.id.btn_change));
        ((SeekBar) near.findViewById(R.id.sbar_radius)).setProgress(20);
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(35.705, 51.395)));
        click(near.findViewById(R.id.btn_search));
        assertTrue(idleUntil(() -> visible(near, R.id.lyt_view_search) && markerTitles(map).contains("آزمایشگاه رازی")));
        assertTrue(markerTitles(map).contains("آزمایشگاه سینا"));

        // a lab's marker offers its route in Google Maps
        com.google.android.gms.maps.model.Marker pasteur = null;
        // The marker is looked up by title rather than by index; if several had this title, the
        // last one would win.
        for (com.google.android.gms.maps.model.Marker m : map.getMarkers()) if ("آزمایشگاه پاستور".equals(m.getTitle())) pasteur = m;
        map.performMarkerClick(pasteur);
        // The routing option starts a view intent whose data holds the lab's coordinates as daddr
        // with six decimals, here 35.700000,51.400000.
        tapInDialog("مسیریابی");
        Intent route = shadowOf(near).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString(), route.getDataString().contains("daddr=35.700000,51.400000"));

        // the route screen shows the lab chosen (written to the cache as the app does)
        map.performMarkerClick(pasteur);
        // The route screen is built afresh with no intent, yet it must still plot the lab chosen
        // through the show option.
        tapInDialog("نمایش");
        LaboratoryRoutingToLaboratoryActivity routing = Robolectric.buildActivity(LaboratoryRoutingToLaboratoryActivity.class).setup().get();
        assertTrue(idleUntil(() -> markerTitles(map(routing, R.id.map)).contains("آزمایشگاه پاستور")));
    }
}
