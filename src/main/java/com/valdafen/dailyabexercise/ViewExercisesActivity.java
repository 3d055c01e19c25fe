/*
 * Lists the exercises with a name and an image through CustomAdapter over two parallel static
 * arrays. A tap opens ChosenExerciseActivity with the name and image resource id at that position.
 * It also loads a banner ad, and an interstitial ad that is shown as soon as it has loaded.
 */
package com.valdafen.dailyabexercise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.appamirak.legexercise.workout.R;
import com.example.data.CustomAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ViewExercisesActivity extends Activity {


    private AdView mAdView;
    private InterstitialAd interAd;
    private ListView lv;
    /**
     * Indexed in step with prgmImages, so the two arrays must have the same length and order; both
     * hold ten entries.
     */
    public static String[] prgmNameList = {"Romanian Deadlift", "Barbell Hack Squat", "Leg Extension", 
    	"Dumbbell Squat","Leg Extension", "Barbell Squats","Clean And Press","Barbell Rollouts","Barbell Bulgarian Split Squat","Bastards PuchUp"};
    /**
     * Drawable resource ids, passed as an int extra so the next screen can show the image
     * directly.
     */
    public static int [] prgmImages = {R.drawable.alternateheels, R.drawable.armreaching,
    	R.drawable.crunch_cycle,R.drawable.crunch_leg_up,R.drawable.crunch, 
		R.drawable.flutterkicks, R.drawable.legraises, R.drawable.plank,R.drawable.vcrunches, R.drawable.verticalcrunches};

    @Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_exercises);
		lv=findViewById(R.id.listView);
		
		mAdView= findViewById(R.id.adViewad);
    	 AdRequest adRequest = new AdRequest.Builder().build();
    	mAdView.loadAd(adRequest);


		CustomAdapter ca = new CustomAdapter(this, prgmNameList, prgmImages);
		lv.setAdapter(ca);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener (){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ViewExercisesActivity.this, ChosenExerciseActivity.class);
				// Both extras are read from the arrays at the tapped position, which matches the
				// row order the adapter was given.
				intent.putExtra("keyExerciseName", prgmNameList[position]);
				intent.putExtra("keyExerciseImage", prgmImages[position]);
				startActivity(intent);
	        }
		});

        //**************Interstitial*************************************
		interAd = new InterstitialAd(this);
        interAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interAd.loadAd(adRequest2);
		interAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		       displayInterstitial();
		    }
		});
		}
	 public void displayInterstitial() {
		    // Showing is skipped unless the ad has finished loading, so calling this early does
		    // nothing.
		    if (interAd.isLoaded()) {
		        interAd.show();
		    }
		}
}
