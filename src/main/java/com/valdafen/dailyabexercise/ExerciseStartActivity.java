/*
 * Runs a shuffled workout session. On creation it picks the exercise set for the saved difficulty,
 * shuffles it through FitnessExercise and shows the first exercise with its animation. Each Done
 * press either switches the screen to a rest countdown or, after the last exercise, opens
 * FinishExerciseActivity. The countdown's finish or the Skip button then loads the next exercise.
 * exerciseNbr counts exercises shown so far and drives both the progress bar and the end check
 * against maxExercises. A SoundPool created in onCreate plays a sound when a rest ends and is
 * released in onDestroy.
 */
package com.valdafen.dailyabexercise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appamirak.legexercise.workout.R;
import com.example.data.Exercise;
import com.example.data.SavingData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ExerciseStartActivity extends Activity {

    private AdView mAdView;
    private ImageView imageview;
    private TextView txtRestTime;
    private TextView txtExerciseName;
    private TextView txtExerciseDetails;
    /**
     * Rest length in milliseconds. startingTimer overwrites it from the saved rest seconds before
     * every countdown, so the 30000 only matters until then.
     */
    private long startTime = 30000; // The amount of time in milliseconds
    /**
     * Tick period in milliseconds, so onTick refreshes the rest label about twice per second.
     */
    private static final long interval = 500; 
    private AnimationDrawable exerciseAnimation;
    /**
     * Static, so it is shared by every instance of this activity. It stays null until the first
     * rest countdown starts, which is why the back dialog checks it before cancelling.
     */
    private static CountDownTimer countDownTimer = null;
    private FitnessExercise myExercises;
    private Exercise currentExercise;
    /**
     * Count of exercises displayed so far, starting at 1 once the first is shown, so it equals the
     * position of the exercise on screen.
     */
    private int exerciseNbr;
    private int maxExercises;
    private ProgressBar mProgress;
	private Button btnDone, btnSkip;

    //sound effect
    private SoundPool sp;
    /**
     * Sound id returned by SoundPool.load; while it is 0 the finish sound is not played.
     */
    private int finishSound = 0;
	private boolean activityPaused = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_start);
		
		imageview = findViewById(R.id.imageView);
        txtRestTime = findViewById(R.id.textViewCounter);
        txtExerciseName = findViewById(R.id.txtExerciseName);
        txtExerciseDetails = findViewById(R.id.txtExerciseDetails);
        btnDone =findViewById(R.id.btnDone);
        btnSkip =findViewById(R.id.btnSkip);
        mProgress = findViewById(R.id.progressBar);
    
       
        // Banner ad requested once per creation with a default request.
        mAdView= findViewById(R.id.adViewad);
    	 AdRequest adRequest = new AdRequest.Builder().build();
    	 mAdView.loadAd(adRequest) ;
    
    	// Create OnFinishSound
        loadSounds();   
        
        // Call method for unique exercise
        initExercise();
    }

    /**
     * Skip is only visible during rest, when a countdown is running. Cancelling it first stops its
     * onFinish from loading a second exercise after this one.
     */
    public void skipRestTime(View view) {
		countDownTimer.cancel();
        nextExercise();
	}
    
    /**
     * Sets the bar to 10 per finished exercise, for example 30 after the third. Rest follows only
     * while exercises remain; once exerciseNbr reaches maxExercises the finish screen opens
     * instead.
     */
    public void done(View view){
		if(exerciseNbr < maxExercises) {
    		mProgress.setProgress(exerciseNbr*10);
    		displayRestTime();
		}
		else
		{
			mProgress.setProgress(exerciseNbr*10);
			finishedExerciseActivity();
		}
    }
    
	@Override
	public void onBackPressed() {
		// The dialog cannot be dismissed by tapping outside. "Yes" stops any pending rest
		// countdown so it cannot load an exercise after finish; "No" just closes the dialog.
		new AlertDialog.Builder(this)
		.setMessage("Are you sure you want to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if(countDownTimer != null)
				countDownTimer.cancel();
				finish();
			}
		})
		.setNegativeButton("No", null)
		.show();
	}


	// Initiates the first exercise.  This is only called
    // once on activity creation.
    private void initExercise() {
    	// Reset before the first nextExercise, which raises it to 1.
    	exerciseNbr = 0;
        // The difficulty comes from SavingData and selects which ten-exercise array is used.
        Exercise[] workout = loadExercises(SavingData.getDifficulty());
        
        if(workout == null)
        	workout = difficultyEasy();

        myExercises = new FitnessExercise(workout);
        // The order is shuffled once here; nextExercise then hands out exercises in that shuffled
        // order.
        myExercises.randomize();
        // Read after shuffling, and used by done as the point where rest stops and the finish
        // screen starts.
        maxExercises = myExercises.nbrOfExercises();
        nextExercise();
    }
    
    // Loads current exercise to GUI and increases overview counter.
    private void nextExercise() {
    	// The counter is raised only after the display, so displayExercise never depends on it.
    	currentExercise = myExercises.nextExercise();
        displayExercise();
        // Update GUI counter.
        exerciseNbr++;
		
	}
    
    // Decides if to start the rest timer or next
    // unique exercise.
    private void startingTimer(){
    	// The saved rest time is in seconds, for example 15 becomes a 15000 ms countdown. A value
    	// of 0 skips rest and shows the next exercise at once.
    	int selectedRestTime = SavingData.getRestTime();
    	if(selectedRestTime!=0) {
    		startTime = selectedRestTime*1000;
    		initTimer();
    	}
    	if(selectedRestTime==0) {
    		startTime = 0;
    		nextExercise();
		}
    }
    
    // Method for initiates the rest timer. Will automatically
    // initiate next unique exercise on zero.
    private void initTimer() {
		// A new timer is built for each rest period and replaces the shared static reference.
		countDownTimer = new MyCountDownTimer(startTime, interval);
        
		// Shows the full seconds before the first tick arrives, for example 15 for a 15000 ms
		// rest.
		if(txtRestTime != null)
		txtRestTime.setText(String.valueOf(startTime / 1000));

		countDownTimer.start();
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
                // The rest label is checked for null before the timer touches the screen at all.
                if(txtRestTime != null) {
					// The sound plays only while the activity is in the foreground, since onPause
					// sets activityPaused to true. The next exercise is loaded either way.
					if(finishSound != 0 && activityPaused==false)
						sp.play(finishSound, 1f, 1f, 0, 0, 1f);
					nextExercise();
        		}
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(txtRestTime != null) {
                // Adding 1000 before dividing rounds the display up. With 14500 ms left it shows
                // 15, and with 500 ms left it still shows 1 rather than 0.
                txtRestTime.setText("" + (millisUntilFinished + 1000)/1000);
            }
        }
    }
    
    
    // Loads exercise elements from own defined class to GUI.
    private void displayExercise() {
		// Name, image resource name and repetition count all come from the Exercise object that
		// nextExercise picked.
		String exerciseName = currentExercise.getExerciseName();
    	String image = currentExercise.getExerciseLargeImagePath();
        int noOfRep = currentExercise.getExerciseLength();
        int resource = 0;        
        
        // Switches the screen to exercise mode: the image and Done are shown, and the rest counter
        // and Skip are hidden. displayRestTime does the reverse.
        imageview.setVisibility(View.VISIBLE);
        txtRestTime.setVisibility(View.GONE); 
		txtExerciseDetails.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.GONE);
        
        txtExerciseName.setText(exerciseName);
		txtExerciseDetails.setText("Perform "+noOfRep+" "+exerciseName);
		// The exercise stores the drawable's name, for example "plank", which is resolved to a
		// resource id of this package at run time.
		resource = getResources().getIdentifier(image,"drawable", getPackageName());
        imageview.setImageResource(resource);

        // Gets the AnimationDrawable object so we can run it
        exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
        exerciseAnimation.start(); //started
    }
    
    // Displays the Rest Time in GUI
    private void displayRestTime() {
    	// Rest mode: only the counter, the heading and Skip stay visible, then startingTimer
    	// decides whether a countdown runs.
    	imageview.setVisibility(View.GONE);    
        txtRestTime.setVisibility(View.VISIBLE);
    	txtExerciseDetails.setVisibility(View.GONE);
    	btnDone.setVisibility(View.GONE);
    	btnSkip.setVisibility(View.VISIBLE);
    	txtExerciseName.setText("Rest Time");
    	startingTimer();
    }
    
    private void finishedExerciseActivity(){
    	// Calls FinishExerciseActivity when the last exercise is done
    	Intent intent = new Intent(this, FinishExerciseActivity.class);
		startActivity(intent);
			
    }
    
    // Creates an array list with the elements to be randomized
    private Exercise[] difficultyEasy(){

        // Ten exercises at 10 repetitions each. The medium and hard sets use the same layout with
        // 20 and 30.
        Exercise[] easyRequest = new Exercise[10];
        
        /* 0 */ easyRequest[0] = new Exercise("Romanian Deadlift", "alternateheels", 10);
        /* 1 */ easyRequest[1] = new Exercise("Dumbbell Squat", "crunch_leg_up", 10);
        /* 2 */ easyRequest[2] = new Exercise("Leg Extension", "crunch", 10);
        /* 3 */ easyRequest[3] = new Exercise("Leg Extension", "crunch_cycle", 10);
        /* 4 */ easyRequest[4] = new Exercise("Barbell Hack Squat", "armreaching", 10);
        /* 5 */ easyRequest[5] = new Exercise("Barbell Squats", "flutterkicks", 10);
        /* 6 */ easyRequest[6] = new Exercise("Clean and Press", "legraises", 10);
		/* 7 */ easyRequest[7] = new Exercise("Barbell Rollouts", "plank", 10);
		/* 8 */ easyRequest[8] = new Exercise("Barbell Bulgarian Split Squat", "vcrunches", 10);
		/* 9 */ easyRequest[9] = new Exercise("Bastards PuchUp", "verticalcrunches", 10);
        return easyRequest; 
    }
    
    // Creates an array list with the elements to be randomized
    private Exercise[] difficultyMedium(){

        Exercise[] mediumRequest = new Exercise[10];
        
        /* 0 */ mediumRequest[0] = new Exercise("Lunge Press", "alternateheels", 20);
        /* 1 */ mediumRequest[1] = new Exercise("Dumbbell Squat", "crunch_leg_up", 20);
        /* 2 */ mediumRequest[2] = new Exercise("Leg Extension", "crunch", 20);
        /* 3 */ mediumRequest[3] = new Exercise("Leg Extension", "crunch_cycle", 20);
        /* 4 */ mediumRequest[4] = new Exercise("Barbell Hack Squat", "armreaching", 20);
        /* 5 */ mediumRequest[5] = new Exercise("Barbell Squats", "flutterkicks", 20);
        /* 6 */ mediumRequest[6] = new Exercise("Clean and Press", "legraises", 20);
		/* 7 */ mediumRequest[7] = new Exercise("Barbell Rollouts", "plank", 20);
		/* 8 */ mediumRequest[8] = new Exercise("Barbell Bulgarian Split Squat", "vcrunches", 20);
		/* 9 */ mediumRequest[9] = new Exercise("Bastards PuchUp", "verticalcrunches", 20);
        return mediumRequest; 
    }
    
    // Creates an array list with the elements to be randomized
    private Exercise[] difficultyHard(){

        Exercise[] hardRequest = new Exercise[10];
        /* 0 */ hardRequest[0] = new Exercise("Romanian Deadlift", "alternateheels", 30);
        /* 1 */ hardRequest[1] = new Exercise("Dumbbell Squat", "crunch_leg_up", 30);
        /* 2 */ hardRequest[2] = new Exercise("Leg Extension", "crunch", 30);
        /* 3 */ hardRequest[3] = new Exercise("Leg Extension", "crunch_cycle", 30);
        /* 4 */ hardRequest[4] = new Exercise("Barbell Hack Squat", "armreaching", 30);
        /* 5 */ hardRequest[5] = new Exercise("Barbell Squats", "flutterkicks", 30);
        /* 6 */ hardRequest[6] = new Exercise("Clean and Press", "legraises", 30);
		/* 7 */ hardRequest[7] = new Exercise("Barbell Rollouts", "plank", 30);
		/* 8 */ hardRequest[8] = new Exercise("Barbell Bulgarian Split Squat", "vcrunches", 30);
		/* 9 */ hardRequest[9] = new Exercise("Bastards PuchUp", "verticalcrunches", 30);
        return hardRequest; 
    }
    
    // Returns the selected value in the MainActivity menu
    // to access the appropriated difficulty.
    private Exercise[] loadExercises(int difficulty) {
    	Exercise[] tempArray;
    	
    	// The difficulty value is the view id of the radio button chosen in the menu. Any other
    	// value, including an unset one, falls back to the easy set.
    	switch (difficulty) {
    	case R.id.radio_easy:
    		tempArray = difficultyEasy();
    		break; 
    	case R.id.radio_medium:
    		tempArray = difficultyMedium();
    		break;
    	case R.id.radio_hard:
    		tempArray = difficultyHard();
    		break;
    	default:
    		tempArray = difficultyEasy();
    		break;
    	}
    	return tempArray;
    } 
    
    protected void createSoundPoolWithConstructor() {
    	
        // Allows up to five sounds at once on the notification stream. srcQuality 0 is the value
        // the SoundPool constructor expects.
        int maxStreams = 5;
        int streamType = AudioManager.STREAM_NOTIFICATION;
        int srcQuality = 0;
        
        sp = new SoundPool(maxStreams, streamType, srcQuality);
        
    }
    
    private void loadSounds() {
        // Load sound when initiating activity
       createSoundPoolWithConstructor();
       // Loading starts here, at creation, so the sound is usually ready by the time the first
       // rest ends.
       finishSound = sp.load(this, R.raw.finish, 1);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Read by the timer's onFinish to mute the finish sound while the activity is in the
        // background.
        activityPaused = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        activityPaused = false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pool created in loadSounds; the rest timer is not cancelled here.
        sp.release();
    }
}
