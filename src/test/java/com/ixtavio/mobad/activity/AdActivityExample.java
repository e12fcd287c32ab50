/*
 * Shows what a host app sees when it launches an ad's landing page. It builds an ad whose only
 * material has a landing URL and calls AdActivity.launchWebPage from the application. It then
 * builds the activity from the Intent that call started and prints the URL the WebView loaded and
 * the position id the mixad bridge reports.
 */
package com.ixtavio.mobad.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host app's part: launch an ad's landing page and see what the page gets. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityExample {

    @Test
    public void launchLandingPage() {
        MaterialData material = new MaterialData();
        material.setLandingPageUrl("https://ad.test/landing");
        AdItemData ad = new AdItemData();
        ad.setMaterialDataList(new ArrayList<>(List.of(material)));
        Application app = RuntimeEnvironment.getApplication();
        AdActivity.launchWebPage(app, "pos-42", "token", ad, "com.host", "trace-1");
        Intent started = shadowOf(app).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so the page is already
        // loaded when the prints run.
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, started).setup().get();
        System.out.println("WebView loaded: " + shadowOf(AdActivityTest.webView(activity)).getLastLoadedUrl());
        System.out.println("mixad.getPosId(): " + AdActivityTest.mixad(activity).getPosId());
    }
}
