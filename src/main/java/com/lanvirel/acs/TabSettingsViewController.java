/*
 * Holds the settings tab: onCreate only keeps the application object and sets no layout.
 */
package com.lanvirel.acs;

import android.app.Activity;
import android.os.Bundle;

public class TabSettingsViewController extends Activity {
	
	private AxisCameraStationApplication appState;

	@Override
     public void onCreate(Bundle savedInstanceState) {
             super.onCreate(savedInstanceState);

         appState = (AxisCameraStationApplication) getApplication();

     }
}
