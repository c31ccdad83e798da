/*
 * Lets the user create a medicine, or edit one passed in through the MedicineData extra. onCreate
 * binds the views, styles the five unit radio buttons and fills a three-entry insulin-type list,
 * which a horizontal RecyclerView shows through HorizontalAdapter. In edit mode it also pre-fills
 * the name, the unit and the insulin position. The adapter and the Done handler share
 * selected_position and insulin_Type. Done builds or updates a Medicine from the name, the checked
 * unit label and insulin_Type, and rejects an empty name with a field error. Otherwise addMedicine
 * sends the medicine through MedicineService and closes the screen on success.
 */
package com.tellalio.android.argus.addmulticheckin.medicine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.ColorUtils;
import com.tellalio.android.argus.databinding.ActivityAddMedicineBinding;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.medicines.MedicineService;
import com.tellalio.android.argus.medicines.model.Medicine;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.TintDrawableHelper;
import com.tellalio.android.argus.utils.UiUtils;
import com.tellalio.android.argus.utils.framework.DisposableActivity;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class AddMedicineActivity extends DisposableActivity {

	private static final String LOG_TAG = AddMedicineActivity.class.getSimpleName();
	protected TextView title;
	protected EditText medicineName;
	protected CenteredCustomFontView done;
	protected RadioButton radioUnits;
	protected RadioGroup radioGroup;
	protected RadioButton radioMg;
	protected RadioButton radioPills;
	protected RadioButton radioPuffs;
	protected RadioButton radioSuppositories;
	private FillingView mToolbar;
	private HorizontalAdapter horizontalAdapter;
	private RecyclerView recyclerView;
	/**
	 * Index into insulinType of the highlighted chip: 0 is None, 1 is Bolus and 2 is Basal.
	 * HorizontalAdapter reads and writes it.
	 */
	private int selected_position = 0;
	/**
	 * Holds the list from the MedicineData extra in edit mode. Only its first element is shown and
	 * saved.
	 */
	ArrayList<Medicine> medicines;
	private final List<String> insulinType = new ArrayList<>();
	/**
	 * Set to true only when the MedicineData extra is present. It decides whether Done updates
	 * that Medicine or creates a new one.
	 */
	private boolean isEditMode = false;
	/**
	 * The insulin type Done saves. Binding the selected row and tapping any row both overwrite it
	 * with that row's label, so it ends up spelled as in insulinType.
	 */
	private String insulin_Type;
	private final MedicineService medicineService = new MedicineService.Default();

	/**
	 * Opens the screen in add mode. With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top of
	 * the stack receives the intent through onNewIntent and no new instance is created.
	 */
	public static void start(final Context context) {
		Intent intent = new Intent(context, AddMedicineActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * Opens the screen in edit mode by wrapping the medicine in a one-element list under the
	 * MedicineData key, which onCreate reads back.
	 */
	public static void start(final Context context, final Medicine medicine) {
		Intent intent = new Intent(context, AddMedicineActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putParcelableArrayListExtra("MedicineData", new ArrayList<>(Collections.singletonList(medicine)));
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.Argus);
		ActivityAddMedicineBinding binding = ActivityAddMedicineBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		title = binding.activityWithFragmentToolbarTextview;
		medicineName = binding.medicineName;
		done = binding.toolbarDone;
		radioUnits = binding.radioButtonUnits;
		radioMg = binding.radioButtonMg;
		radioPills = binding.radioButtonPills;
		radioPuffs = binding.radioButtonPuffs;
		radioSuppositories = binding.radioButtonSuppositories;
		radioGroup = binding.radioGroup;
		mToolbar = findViewById(R.id.main_menu_toolbars);

		mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.menu_color));
		recyclerView = findViewById(R.id.horizontal_recycler_view);
		ColorUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.blue_color),
				ContextCompat.getColor(this, R.color.blue_color));
		initBackArrow();
		// setRadioButtonText writes the lowercase labels that Done later stores as the unit and
		// that the edit-mode matching below compares against.
		setRadioButtonDrawables(new TintDrawableHelper(this));
		setRadioButtonText();
		// The order here fixes the positions that selected_position and the edit-mode matching
		// rely on.
		insulinType.add("None");
		insulinType.add("Bolus");
		insulinType.add("Basal");

		if (getIntent() != null) {

			ArrayList<Medicine> medicineExtra = getIntent().getParcelableArrayListExtra("MedicineData");
			if (medicineExtra != null) {
				isEditMode = true;
				title.setText(R.string.edit_medicine);
				medicines = getIntent().getParcelableArrayListExtra("MedicineData");
				if (medicines != null && medicines.size() > 0) {
					Medicine medicines_name = medicines.get(0);
					medicineName.setText(medicines_name.name);
					String insulin = medicines_name.insulin_type;
					if (insulin != null) {
						insulin_Type = insulin;
						// Matching ignores case, so a stored "bolus" picks position 1. A non-null
						// value that matches nothing leaves position 0, and binding row 0 then
						// replaces insulin_Type with "None".
						if ("none".equalsIgnoreCase(insulin_Type)) {
							selected_position = 0;
						} else if ("bolus".equalsIgnoreCase(insulin_Type)) {
							selected_position = 1;
						} else if ("basal".equalsIgnoreCase(insulin_Type)) {
							selected_position = 2;
						}
					} else {
						selected_position = 0;
					}
					String units = medicines_name.units;
					// Units are compared, ignoring case, with the labels setRadioButtonText
					// writes. An unknown unit checks no button here.
					if ("units".equalsIgnoreCase(units)) {
						radioUnits.setChecked(true);
					} else if ("mg".equalsIgnoreCase(units)) {
						radioMg.setChecked(true);
					} else if ("pills".equalsIgnoreCase(units)) {
						radioPills.setChecked(true);
					} else if ("puffs".equalsIgnoreCase(units)) {
						radioPuffs.setChecked(true);
					} else if ("suppositories".equalsIgnoreCase(units)) {
						radioSuppositories.setChecked(true);
					}
				}
			}
		}
		// Both branches read the same inputs. Edit mode changes the passed Medicine and keeps its
		// id and type. Add mode creates a new one with a random UUID id and type "medicine".
		done.setOnClickListener(view -> {
			if (isEditMode) {
				if (medicines != null && medicines.size() > 0) {
					Medicine medicinesData = medicines.get(0);
					medicinesData.name = medicineName.getText().toString();
					medicinesData.insulin_type = insulin_Type;
					// The stored unit is the checked button's label, for example "mg" for radioMg.
					// toString drops the color and size spans.
					String unit = ((RadioButton) findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString();
					medicinesData.units = unit;
					// An empty name puts an error on the field and sends nothing. A name of only
					// spaces has a nonzero length and passes this check.
					if (medicinesData.name.length() == 0) {
						medicineName.setError("Please fill this field.");
						medicineName.setFocusable(true);
					} else {
						addMedicine(medicinesData);
					}
				}
			} else {
				Medicine medicinesData = new Medicine();
				medicinesData.name = medicineName.getText().toString();
				medicinesData.insulin_type = insulin_Type;

				String unit = ((RadioButton) findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString();
				medicinesData.units = unit;
				medicinesData.id = UUID.randomUUID().toString();
				medicinesData.type = "medicine";
				if (medicinesData.name.length() == 0) {
					medicineName.setError("Please fill this field.");
					medicineName.setFocusable(true);
				} else {
					addMedicine(medicinesData);
				}
			}
		});
		// The adapter gets the same insulinType list, so the rows are None, Bolus and Basal in
		// that order.
		if (horizontalAdapter == null) {
			horizontalAdapter = new HorizontalAdapter(insulinType);
			recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		}
		recyclerView.setAdapter(horizontalAdapter);
	}

	/**
	 * The screen is closed only on success. An error is logged, the dialog is dismissed and a
	 * message is shown. The subscription is disposed with the activity.
	 */
	private void addMedicine(Medicine medicinesData) {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(com.tellalio.android.argus.core.R.string.loading));
		progressDialog.show();
		// The subscription is handed to disposeOnDestroy. The success callback ignores its emitted
		// value and only dismisses the dialog and finishes.
		disposeOnDestroy(medicineService
				.requestAddMedicine(medicinesData)
				.subscribe(e -> {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					finish();
				}, e -> {
					Log.e(LOG_TAG, "On API request success thrown exception!", e);
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(this, "Could not save the medicine.", Toast.LENGTH_SHORT).show();
				}));
	}

	/**
	 * Removes each button's default radio graphic and puts a tinted radio drawable at the right
	 * end of its text instead. Each button's drawable comes from a separate call.
	 */
	private void setRadioButtonDrawables(final TintDrawableHelper drawableHelper) {
		final Drawable unitsDrawable = drawableHelper.getControlDrawable(null, null, null, androidx.appcompat.R.drawable.abc_btn_radio_material);
		final Drawable mgDrawable = drawableHelper.getControlDrawable(null, null, null, androidx.appcompat.R.drawable.abc_btn_radio_material);
		final Drawable pillsDrawable = drawableHelper.getControlDrawable(null, null, null, androidx.appcompat.R.drawable.abc_btn_radio_material);
		final Drawable puffsDrawable = drawableHelper.getControlDrawable(null, null, null, androidx.appcompat.R.drawable.abc_btn_radio_material);
		final Drawable suppositoriesDrawable = drawableHelper.getControlDrawable(null, null, null, androidx.appcompat.R.drawable.abc_btn_radio_material);
		radioUnits.setButtonDrawable(null);
		radioMg.setButtonDrawable(null);
		radioPills.setButtonDrawable(null);
		radioPuffs.setButtonDrawable(null);
		radioSuppositories.setButtonDrawable(null);
		radioUnits.setCompoundDrawablesWithIntrinsicBounds(null, null, unitsDrawable, null);
		radioMg.setCompoundDrawablesWithIntrinsicBounds(null, null, mgDrawable, null);
		radioPills.setCompoundDrawablesWithIntrinsicBounds(null, null, pillsDrawable, null);
		radioPuffs.setCompoundDrawablesWithIntrinsicBounds(null, null, puffsDrawable, null);
		radioSuppositories.setCompoundDrawablesWithIntrinsicBounds(null, null, suppositoriesDrawable, null);
	}

	private void setRadioButtonText() {
		setRadioButton(radioUnits, "units");
		setRadioButton(radioMg, "mg");
		setRadioButton(radioPills, "pills");
		setRadioButton(radioPuffs, "puffs");
		setRadioButton(radioSuppositories, "suppositories");
	}

	/**
	 * Builds a label whose whole text carries the spinner text color and a pixel size from
	 * calories_goal_setup_span_dimen. TextAppearanceSpan gets no family, style 0 and no colors, so
	 * it sets only the size.
	 */
	private void setRadioButton(final RadioButton radioButton, final String title) {
		final SpannableStringBuilder builder = new SpannableStringBuilder();

		int start = builder.length();
		builder.append(title);
		builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.spinner_text)), start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new TextAppearanceSpan(null, 0, getResources().getDimensionPixelSize(R.dimen.calories_goal_setup_span_dimen), null, null),
				start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		radioButton.setText(builder);
	}

	private void initBackArrow() {
		final CenteredCustomFontView backView = mToolbar.findViewById(R.id.activity_with_fragment_arrow);
		// The arrow glyph comes from the icon map. Tapping it closes the screen without saving.
		backView.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));
		backView.setOnClickListener(view -> AddMedicineActivity.this.finish());
	}

	/**
	 * Shows the insulin choices as horizontal chips. The chip at selected_position is drawn
	 * highlighted.
	 */
	protected class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {
		private final List<String> insulinType;

		public HorizontalAdapter(List<String> insulinType) {
			this.insulinType = insulinType;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cell_item_view, parent, false);
			ViewHolder holder = new ViewHolder(view);
			Typeface typefaceBold = Typeface.createFromAsset(parent.getContext().getAssets(), getResources().getString(com.tellalio.android.argus.core.R.string.font_path_roboto_medium));
			holder.servingUnit.setTypeface(typefaceBold);
			holder.servingUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Uses the holder's layout position, not the position argument, for both the label and
			// the selection test.
			int actual_position = holder.getLayoutPosition();
			holder.servingUnit.setText(insulinType.get(actual_position));
			if (selected_position == actual_position) {
				// Binding the selected row also writes its label to insulin_Type, so the saved
				// value follows whichever row is drawn as selected.
				insulin_Type = holder.servingUnit.getText().toString();
				holder.mainView.setBackgroundResource(R.drawable.orange_rect_border);
				UiUtils.changeDrawableBackground(holder.mainView, AddMedicineActivity.this, R.color.highlighted_gb_color);
				holder.servingUnit.setTextColor(ContextCompat.getColor(AddMedicineActivity.this, R.color.selected_text_color));
			} else {
				holder.mainView.setBackgroundResource(com.tellalio.android.argus.core.R.drawable.corner_radius_rect_border);
				UiUtils.changeDrawableBackground(holder.mainView, AddMedicineActivity.this, R.color.serving_size_color);
				holder.servingUnit.setTextColor(ContextCompat.getColor(AddMedicineActivity.this, R.color.unselected_text_color));
			}
			// A tap styles this chip as selected at once. It then rebinds the old row at the old
			// selected_position so that row redraws unselected, and moves selected_position here.
			// For example, with None selected, tapping Basal rebinds row 0 and sets
			// selected_position to 2 and insulin_Type to "Basal".
			holder.servingUnit.setOnClickListener(view -> {

				holder.servingUnit.setTextColor(ContextCompat.getColor(AddMedicineActivity.this, R.color.selected_text_color));
				UiUtils.changeDrawableBackground(holder.mainView, AddMedicineActivity.this, R.color.highlighted_gb_color);
				notifyItemChanged(selected_position);
				selected_position = holder.getLayoutPosition();
				insulin_Type = holder.servingUnit.getText().toString();
			});
		}

		@Override
		public int getItemCount() {
			// A null list counts as empty.
			return insulinType != null ? insulinType.size() : 0;
		}

		/**
		 * servingUnit holds the chip label, and mainView is the background whose border resource
		 * and color change with selection.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public final TextView servingUnit;
			private final RelativeLayout mainView;

			public ViewHolder(View itemView) {
				super(itemView);
				servingUnit = itemView.findViewById(R.id.servingUnit);
				mainView = itemView.findViewById(R.id.view);
			}
		}
	}
}
