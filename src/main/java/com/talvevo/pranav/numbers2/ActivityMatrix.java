package com.talvevo.pranav.numbers2;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvevo.pranav.util.Decimal;
import com.talvevo.pranav.util.allUtil;
import com.talvevo.pranav.util.constants;

import java.util.ArrayList;

public class ActivityMatrix extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
	private DrawerLayout drawer;
	private NavigationView navigationView;
	private boolean readyToSolve = false, allThere = false;
	ViewGroup jViewGroup;
	double solutionX, coeffX1, coeffX2, coeffX3, solutionY, coeffY1, coeffY2, coeffY3, solutionZ, coeffZ1,
			coeffZ2, coeffZ3, rhsValue1, rhsValue2, rhsValue3;
	int matrixMethod;
	private ListView mListSL;
	private ArrayList<String> defaultList;
	private ArrayAdapter<String> defaultArray;
	private allUtil util;
	ProgressDialog dialog;
	private String sInsertAll;
	private Double iterationLimit = 0.0;
	private Spinner matType;
	private boolean listAnimated = false;
	EditText coeffInputX1, coeffInputX2, coeffInputX3, coeffInputY1, coeffInputY2, coeffInputY3, coeffInputZ1, coeffInputZ2, coeffInputZ3, rhsInput1, rhsInput2, rhsInput3;
	private EditText eInsertAll;
	private int iterationCount;
	LinearLayout layout;
	String coeffTextX1, coeffTextX2, coeffTextX3, coeffTextY1, coeffTextY2, coeffTextY3, coeffTextZ1, coeffTextZ2, coeffTextZ3, rhsText1, rhsText2, rhsText3;
	private TextView textView;
	private long mBackPressed;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cal_mat);
		util = new allUtil(ActivityMatrix.this, "mat", this);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		coeffInputX1 = findViewById(R.id.x1);coeffInputX2 = findViewById(R.id.x2); coeffInputX3 = findViewById(R.id.x3);
		coeffInputY1 = findViewById(R.id.y1);coeffInputY2 = findViewById(R.id.y2); coeffInputY3 = findViewById(R.id.y3);
		coeffInputZ1 = findViewById(R.id.z1);coeffInputZ2 = findViewById(R.id.z2); coeffInputZ3 = findViewById(R.id.z3);
		rhsInput1 = findViewById(R.id.a1);rhsInput2 = findViewById(R.id.a2); rhsInput3 = findViewById(R.id.a3);
		jViewGroup = findViewById(R.id.sMatSolve);
		matType = findViewById(R.id.matSpiner);
		mListSL = findViewById(R.id.alsoResultMList);
		drawer = findViewById(R.id.navigation_drawer);
		textView = findViewById(R.id.noIe);
		layout = findViewById(R.id.fake);
		//set the list for initial spinner value
		ArrayAdapter<CharSequence> adapters = ArrayAdapter.createFromResource(this, R.array.mat_type, android.R.layout.simple_spinner_item);
		adapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		matType.setAdapter(adapters);
		initialSpinnerMat();
		defaultList = new ArrayList<>();
		//Setting up the listView & data to the list
		defaultArray = new ArrayAdapter<>(this, R.layout.also_result, defaultList);
		//drawer part
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();
		//navigation part
		navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		//default selected item
		navigationView.getMenu().getItem(1).getSubMenu().getItem(2).setChecked(true);
		//resume from setting
		resume();
		//set the iteration text
		textView.setText(String.valueOf((int) Math.floor(iterationLimit)));
		dialog = new ProgressDialog(this);
	}


	public void jMatSolve(View view)
	{
		readyToSolve = true;
		solveF();
	}

	private void solveF()
	{
		//If the iteration limit is given in the text view use it, otherwise fall back to 50
		if (textView.getText().toString().length() != 0)
			iterationLimit = Double.valueOf(textView.getText().toString());
		else
			iterationLimit = 50.0;
		//save the value to shared preference
		constants.Ed.putString(constants.NO_ITERATIONS, String.valueOf(iterationLimit));
		constants.Ed.apply();
		//Initialization of values in program; a field that is no number, such as a lone "-",
		//leaves readyToSolve false, so nothing is solved
		try {
			initialize();
		} catch (NumberFormatException e) {
			Snackbar.make(jViewGroup, "Not A valid format", Snackbar.LENGTH_LONG).show();
		}
		initialSpinnerMat();
		// matrixMethod is the spinner position: 0 elimination, 1 gaussSeidel, 2 jacobi. A negative
		// position means nothing is selected.
		if (readyToSolve && matrixMethod >= 0)
		{
			readyToSolve = false;
			// Determinant of the coefficient matrix by cofactor expansion along the first
			// equation, rounded by Decimal.matDecimal and parsed back. Each row is coeffXn*x +
			// coeffYn*y + coeffZn*z = rhsValuen. Example: X1=Y2=Z3=1 and all other coefficients 0
			// gives 1*(1*1-0) = 1.
			double delta = Double.valueOf(Decimal.matDecimal(coeffX1 * (coeffY2 * coeffZ3 - coeffY3 * coeffZ2) - coeffY1 * (coeffX2 * coeffZ3 - coeffX3 * coeffZ2) + coeffZ1 * (coeffX2 * coeffY3 - coeffX3 * coeffY2)));
			// A zero determinant means no unique solution, so no method runs and only the error
			// snackbar is shown.
			if (delta != 0)
			{
				// Results from the previous solve are cleared; the iterative methods add the delta
				// line before their task starts.
				defaultList.clear();
				switch (matrixMethod)
				{
					case 0:
						elimination(delta);
						mListSL.setVisibility(View.VISIBLE);
						break;
					case 1:
						gaussSeidel(delta);
						break;
					case 2:
						jacobi(delta);
						break;
				}
			} else Snackbar.make(jViewGroup, R.string.mErr, Snackbar.LENGTH_LONG).show();
		}
	}

	@Override
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode)
	{
		if (isInMultiWindowMode) util.start_finish(ActivityMatrix.class);
		super.onMultiWindowModeChanged(isInMultiWindowMode);
	}

	public void elimination(double determinant)
	{
		// A zero pivot is avoided by adding another equation to the pivot one, which keeps the
		// solution: equation 1 takes one that has an x term, then equation 2 takes equation 3.
		if (coeffX1 == 0)
		{
			boolean second = coeffX2 != 0;
			coeffX1 += second ? coeffX2 : coeffX3; coeffY1 += second ? coeffY2 : coeffY3;
			coeffZ1 += second ? coeffZ2 : coeffZ3; rhsValue1 += second ? rhsValue2 : rhsValue3;
		}
		if (coeffY2 * coeffX1 - coeffX2 * coeffY1 == 0)
		{
			coeffX2 += coeffX3; coeffY2 += coeffY3; coeffZ2 += coeffZ3; rhsValue2 += rhsValue3;
		}
		//Solving for x, y & z
		solutionZ = Double.valueOf(Decimal.matDecimal(((coeffX1 * rhsValue3 - coeffX3 * rhsValue1) * (coeffY2 * coeffX1 - coeffY1 * coeffX2) -
				(coeffY3 * coeffX1 - coeffY1 * coeffX3) * (coeffX1 * rhsValue2 - coeffX2 * rhsValue1)) /
				((coeffZ3 * coeffX1 - coeffX3 * coeffZ1) * (coeffY2 * coeffX1 - coeffX2 * coeffY1) - (coeffY3 * coeffX1 - coeffX3 * coeffY1) *
						(coeffX1 * coeffZ2 - coeffX2 * coeffZ1))));
		// Back-substitutes z into the x-free form of equation 2; with the same example y = 18/6 =
		// 3.
		solutionY = Double.valueOf(Decimal.matDecimal((coeffX1 * rhsValue2 - coeffX2 * rhsValue1 - solutionZ * (coeffX1 * coeffZ2 - coeffX2 * coeffZ1)) / (coeffY2 * coeffX1 - coeffX2 * coeffY1)));
		// Recovers x from equation 1: (4 - 0 - 0)/2 = 2. The pivots are nonzero here, since delta
		// is.
		solutionX = Double.valueOf(Decimal.matDecimal((rhsValue1 - coeffY1 * solutionY - coeffZ1 * solutionZ) / coeffX1));
		defaultList.add("Determinant = " + determinant);
		defaultList.add("x = " + solutionX);
		defaultList.add("y = " + solutionY);
		defaultList.add("z = " + solutionZ);
		//Using the array adapter to set the array adapter content to the listview
		defaultArray.notifyDataSetChanged();
		allSet(defaultArray);
	}

	public void gaussSeidel(double delta)
	{
		defaultList.add("delta = " + delta);
		AsyncTaskRunner asyncTaskRunner = new AsyncTaskRunner();
		asyncTaskRunner.execute("gs");
			
	}

	public void jacobi(double delta)
	{	
	    defaultList.add("delta = " + delta);
		AsyncTaskRunner asyncTaskRunner = new AsyncTaskRunner();
		asyncTaskRunner.execute("gj");
	}

	private void initialSpinnerMat()
	{
		matType.setOnItemSelectedListener(new matSpinnerListener());
		matrixMethod = matType.getSelectedItemPosition();
	}

	public void initialize()
	{
		//Extracting the user inputs and converting them in double because of the presence of decimal points
		if (readyToSolve
				&& (coeffInputX1.getText().length() != 0) && (coeffInputX2.getText().length() != 0) && (coeffInputX3.getText().length() != 0)
				&& (coeffInputY1.getText().length() != 0) && (coeffInputY2.getText().length() != 0) && (coeffInputY3.getText().length() != 0)
				&& (coeffInputZ1.getText().length() != 0) && (coeffInputZ2.getText().length() != 0) && (coeffInputZ3.getText().length() != 0)
				&& (rhsInput1.getText().length() != 0) && (rhsInput2.getText().length() != 0) && (rhsInput3.getText().length() != 0))
		{
			readyToSolve = false;
			coeffTextX1 = coeffInputX1.getText().toString();
			coeffX1 = Double.valueOf(coeffTextX1);
			coeffTextX2 = coeffInputX2.getText().toString();
			coeffX2 = Double.valueOf(coeffTextX2);
			coeffTextX3 = coeffInputX3.getText().toString();
			coeffX3 = Double.valueOf(coeffTextX3);
			coeffTextY1 = coeffInputY1.getText().toString();
			coeffY1 = Double.valueOf(coeffTextY1);
			coeffTextY2 = coeffInputY2.getText().toString();
			coeffY2 = Double.valueOf(coeffTextY2);
			coeffTextY3 = coeffInputY3.getText().toString();
			coeffY3 = Double.valueOf(coeffTextY3);
			coeffTextZ1 = coeffInputZ1.getText().toString();
			coeffZ1 = Double.valueOf(coeffTextZ1);
			coeffTextZ2 = coeffInputZ2.getText().toString();
			coeffZ2 = Double.valueOf(coeffTextZ2);
			coeffTextZ3 = coeffInputZ3.getText().toString();
			coeffZ3 = Double.valueOf(coeffTextZ3);
			rhsText1 = rhsInput1.getText().toString();
			rhsValue1 = Double.valueOf(rhsText1);
			rhsText2 = rhsInput2.getText().toString();
			rhsValue2 = Double.valueOf(rhsText2);
			rhsText3 = rhsInput3.getText().toString();
			rhsValue3 = Double.valueOf(rhsText3);
			readyToSolve = true;
		} else {
			// An empty field stops solveF, so no answer is shown for an incomplete system.
			readyToSolve = false;
			Snackbar.make(jViewGroup, R.string.EnterAllVal, 1500).show();
		}
	}

	private void allSet(ArrayAdapter<String> adapter)
	{	
		mListSL.setAdapter(adapter);
		layout.animate().alpha(0f).setDuration(constants.ANIMATION_TIME);
		// The slide-in from 57.75% of screen height above runs only for the first result; later
		// results just replace the adapter.
		if (!listAnimated) {
			mListSL.setTranslationY((float) (-57.75 * constants.HEIGHT_PIXELS / 100));
			ViewCompat.animate(mListSL).translationY(0).withLayer().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
			listAnimated = true;
		}
		// Scrolls 200 px down and then back, the second scroll posted at 1020 ms.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mListSL.smoothScrollBy(200,600);
			}
		},500);
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mListSL.smoothScrollBy(-200,400);
			}
		},1020);
	}

	/**
	 * Using this method to get data from the user at a single shot
	 * @param view button call
	 */
	public void insertAll(View view)
	{
		//initialising the alert DialogBox
		AlertDialog.Builder aInsertAll = new AlertDialog.Builder(ActivityMatrix.this);
		aInsertAll.setTitle(R.string.enterMat);
		//initialising the Edittext above
		eInsertAll = new EditText(ActivityMatrix.this);
		eInsertAll.setInputType(InputType.TYPE_CLASS_PHONE);
		eInsertAll.setSingleLine();
		eInsertAll.setHint(R.string.hintMat);
		eInsertAll.setEllipsize(TextUtils.TruncateAt.END);
		aInsertAll.setView(eInsertAll);
		aInsertAll.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				allThere = true;
				sInsertAll = eInsertAll.getText().toString();
				setText();
			}
		});
		aInsertAll.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				dialog.dismiss();
			}
		}).setNeutralButton(R.string.in, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				allThere = true;
				// Fills the dialog with the sample matrix and parses it exactly like typed input.
				eInsertAll.setText(R.string.mat_sample);
				sInsertAll = eInsertAll.getText().toString();
				setText();
			}
		});
		aInsertAll.show();
	}

	private void setText()
	{
		/*checking for the characters between the given strings
		 * because spacing may lead to problem so we are using
		 * this condition to remove a space
		 */
		char[] cInsertAll = sInsertAll.toCharArray();
		String[][] gotMat = new String[3][4];
		int[][] gotMatValues = new int[3][4];
		int rowIndex = 0, colIndex = 0, divPoint = 0;
		// Input is 12 integers in row order, each row being x, y, z coefficient then right side.
		// Both space and '.' end a value, so "1.5" becomes the two entries 1 and 5. The end of the
		// text ends the last value too.
		for (int i = 0, rInsertAllLength = cInsertAll.length; i < rInsertAllLength; i++)
		{
			if (cInsertAll[i] == ' ' || cInsertAll[i] == '.' || i == rInsertAllLength - 1)
			{
				for (int j = divPoint; j <= i; j++)
					gotMat[rowIndex][colIndex] = String.format("%s%s", gotMat[rowIndex][colIndex], cInsertAll[j]);
				//removing the spaces, separators and null markers from the gained string
				gotMat[rowIndex][colIndex] = gotMat[rowIndex][colIndex].replace(" null ", "");
				gotMat[rowIndex][colIndex] = gotMat[rowIndex][colIndex].replace("null ","");
				gotMat[rowIndex][colIndex] = gotMat[rowIndex][colIndex].replace(" null","");
				gotMat[rowIndex][colIndex] = gotMat[rowIndex][colIndex].replace("null","0");
				gotMat[rowIndex][colIndex] = gotMat[rowIndex][colIndex].replace(" ","");
				gotMat[rowIndex][colIndex] = gotMat[rowIndex][colIndex].replace(".","");
				divPoint = i;
				colIndex++;
				if (colIndex == 4)
				{
					colIndex = 0;
					rowIndex++;
				}
				// Characters after the twelfth value are ignored.
				if (rowIndex == 3) break;

			}
		}
		rowIndex = 0;
		colIndex = 0;
		//checking for the non nullity of any index of the matrix
		while (rowIndex < 3 && colIndex < 4)
		{
			if (gotMat[rowIndex][colIndex] == null)
			{
				allThere = false;
				break;
			} else allThere = true;
			rowIndex++;
			if (rowIndex == 3)
			{
				colIndex++;
				rowIndex = 0;
			}
			if (colIndex == 4) break;
		}
		rowIndex = 0;
		colIndex = 0;
		if (allThere){
			while (rowIndex < 3 && colIndex < 4)
			{
				// parseInt accepts the leading "0" left by the "null" replacement, e.g. "03" gives
				// 3. Other text, such as the empty cell of two spaces or a keypad symbol, is no
				// valid format.
				try {
					gotMatValues[rowIndex][colIndex] = Integer.parseInt(gotMat[rowIndex][colIndex]);
				} catch (NumberFormatException e) {
					Snackbar.make(jViewGroup, "Not A valid format", Snackbar.LENGTH_LONG).show();
					return;
				}
				rowIndex++;
				if (rowIndex == 3)
				{
					colIndex++;
					rowIndex = 0;
				}
				if (colIndex == 4) break;
			}
			//set the values according to the matrix
			coeffInputX1.setText(String.valueOf(gotMatValues[0][0]));
			coeffInputY1.setText(String.valueOf(gotMatValues[0][1]));
			coeffInputZ1.setText(String.valueOf(gotMatValues[0][2]));
			rhsInput1.setText(String.valueOf(gotMatValues[0][3]));

			coeffInputX2.setText(String.valueOf(gotMatValues[1][0]));
			coeffInputY2.setText(String.valueOf(gotMatValues[1][1]));
			coeffInputZ2.setText(String.valueOf(gotMatValues[1][2]));
			rhsInput2.setText(String.valueOf(gotMatValues[1][3]));

			coeffInputX3.setText(String.valueOf(gotMatValues[2][0]));
			coeffInputY3.setText(String.valueOf(gotMatValues[2][1]));
			coeffInputZ3.setText(String.valueOf(gotMatValues[2][2]));
			rhsInput3.setText(String.valueOf(gotMatValues[2][3]));

		}
		else Snackbar.make(jViewGroup, "Not A valid format", Snackbar.LENGTH_LONG).show();
	}

	/**
	 * @param keyCode code by which the buttons are defined
	 * @param event   event on the keyCode to perform specific task
	 * @return preference to event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean value;
		// Routes the back key through onBackPressed so the double-tap rule also applies here.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressed();
			value = true;
		} else value = super.onKeyDown(keyCode, event);
		return value;
	}

	/**
	 * When back button is pressed creates the double tap feature
	 */
	@Override
	public void onBackPressed()
	{
		// Only a second press within 800 ms leaves; mBackPressed starts at 0, so the first press
		// always just shows the hint for the same 800 ms.
		if (mBackPressed + constants.TIME_INTERVAL > System.currentTimeMillis()) super.onBackPressed();
		else
		{
			Snackbar.make(jViewGroup, R.string.tapToExit, constants.TIME_INTERVAL).show();
			mBackPressed = System.currentTimeMillis();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean value = true;
		switch (item.getItemId())
		{
			case R.id.action_refresh:
				util.start_finish(ActivityMatrix.class);
				break;
			case R.id.action_settings:
				startActivity(util.cIntent(ActivitySettings.class));
				break;
			default:
				value = super.onOptionsItemSelected(item);
		}
		return value;
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull final MenuItem item)
	{
		// The switch is posted after constants.SWITCH_TIME so the drawer starts closing before the
		// activity changes.
		drawer.closeDrawer(GravityCompat.START);
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				switch (item.getItemId())
				{
					case R.id.hom:
						finish();
						break;
					case R.id.dat:
						util.start_finish(ActivityDateSpan.class);
						break;
					case R.id.con:
						util.start_finish(ActivityConverter.class);
						break;
					case R.id.cal:
						util.start_finish(ActivityCalculator.class);
						break;
					case R.id.sha:
						util.shareApplication();
						break;
					case R.id.fee:
						startActivity(util.cIntent(SendMail.class));
						break;
				}

			}
		}, constants.SWITCH_TIME);
		return true;
	}

	@Override
	protected void onResume()
	{
		resume();
		super.onResume();
	}

	public void resume()
	{
		// The default of "50" matches the fallback used in solveF.
		iterationLimit = Double.valueOf(constants.SP.getString(constants.NO_ITERATIONS, "50"));
		// Keeps the same menu entry checked as in onCreate when returning to this screen.
		navigationView.getMenu().getItem(1).getSubMenu().getItem(2).setChecked(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(constants.P, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);

		// Only an invite that did not end OK shows the failure toast.
		if (requestCode == allUtil.REQUEST_INVITE && resultCode != RESULT_OK) {
			util.toastS("Invite sent failed or canceled");
		}

	}

	private class AsyncTaskRunner extends AsyncTask<String, String, String>
	{

		double tempX;
		final int[] iterationCounter = {0};
		double tempY = 0, tempZ = 0;

		@Override
		protected void onPreExecute()
		{
			dialog.setTitle("Solving");
			dialog.setCancelable(false);
			dialog.setProgress(0);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// A limit of 0 becomes 5000 in doInBackground, so the progress bar uses the same
			// bound.
			dialog.setMax((iterationLimit == 0) ? 5000 : (int) Math.floor(iterationLimit));
			dialog.show();
			// The list is filled in the background, so it is off the screen until onPostExecute
			// hands it back.
			mListSL.setAdapter(null);
		}

		@Override
		protected String doInBackground(String... params)
		{
			publishProgress("calculate...");
			solutionX = 0;
			solutionY = 0;
			solutionZ = 0;
			boolean store;
			if (iterationLimit == 0)
				iterationLimit = 5000.0;
			if (params[0].equals("gj"))
			{
				do
				{
					// Stops once the counter reaches iterationLimit, so at most iterationLimit
					// passes run.
					if (!(iterationCounter[0] < iterationLimit)) break;
					iterationCounter[0]++;
					// Jacobi ("gj") builds every new value only from the solution fields of the
					// previous pass.
					tempX = (rhsValue1 - coeffY1 * solutionY - coeffZ1 * solutionZ) / coeffX1;
					tempY = (rhsValue2 - coeffX2 * solutionX - coeffZ2 * solutionZ) / coeffY2;
					tempZ = (rhsValue3 - coeffX3 * solutionX - coeffY3 * solutionY) / coeffZ3;
					store = store();
				} while (store);
			}
			else if (params[0].equals("gs"))
			{
				do
				{
					if (!(iterationCounter[0] < iterationLimit)) break;
					iterationCounter[0]++;
					// Gauss-Seidel ("gs") feeds each value just computed in this pass into the
					// next line.
					tempX = (rhsValue1 - coeffY1 * tempY - coeffZ1 * tempZ) / coeffX1;
					tempY = (rhsValue2 - coeffX2 * tempX - coeffZ2 * tempZ) / coeffY2;
					tempZ = (rhsValue3 - coeffX3 * tempX - coeffY3 * tempY) / coeffZ3;
					store = store();
				} while (store);
			}
			dialog.dismiss();
			return null;
		}

		private boolean store()
		{
			boolean value = false;
			// When any value is not finite, a notice is put at the top of the list and false is
			// returned, which ends the loop.
			if (!allUtil.isFinite(tempX) || !allUtil.isFinite(tempY) || !allUtil.isFinite(tempZ))
				defaultList.add(0, "<------No solution by this method------>");
			else
			{
				tempX = Double.valueOf(Decimal.matDecimal(tempX));
				tempY = Double.valueOf(Decimal.matDecimal(tempY));
				tempZ = Double.valueOf(Decimal.matDecimal(tempZ));
				// Values are compared after rounding, so the loop ends when a pass changes nothing
				// at Decimal.matDecimal's precision.
				if (solutionX == tempX && solutionY == tempY && solutionZ == tempZ)
					value = false;
				else
				{
					value = true;
					defaultList.add(iterationCounter[0] + ": Iteration");
					defaultList.add("x = " + tempX);
					defaultList.add("y = " + tempY);
					defaultList.add("z = " + tempZ);
					solutionX = tempX;
					solutionY = tempY;
					solutionZ = tempZ;
					dialog.setProgress(iterationCounter[0]);
					iterationCount = iterationCounter[0];
				}
			}
			return value;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// iterationCount holds the last pass that changed the values; onPostExecute runs on
			// the UI thread and puts this line at the top.
			String message = "No of Iterations used: " + iterationCount;
			defaultList.add(0, message);
			util.toastL(message);
			mListSL.setVisibility(View.VISIBLE);
			allSet(defaultArray);
		}

	}
}
