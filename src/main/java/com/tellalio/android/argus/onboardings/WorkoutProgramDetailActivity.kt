/*
 * Shows one workout program card picked from the user's stored gender, workout environment and
 * workout focus, then lets the user start that program or skip it. onCreate reads the three values
 * from fbPrefs and routes to one of four gender and environment builders. Each builder matches the
 * focus and passes a ProgramDetails to setPrograms, which fills the bound views. The binding must
 * be inflated before any builder runs, because setPrograms writes to it. If a stored value matches
 * none of the constants, no builder branch fires and the layout keeps its default contents.
 */
package com.tellalio.android.argus.onboardings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.databinding.ActivityWorkoutProgramBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.CenteredCustomFontView

class WorkoutProgramDetailActivity : OnBoardingBaseActivity(), Loadable {

    /**
     * Scoped to this activity by viewModels() and created lazily, the first time setUpViewModel
     * reads it.
     */
    private val viewModel: OnBoardingViewModel by viewModels()

    /**
     * Assigned in onCreate; setPrograms and setLoadingVisible both read it, so calling either
     * before onCreate inflates the layout throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityWorkoutProgramBinding

    companion object {
        /**
         * The four focus values are compared with == against fbPrefs.selectedWorkoutFocus, so only
         * exact, case-sensitive matches select a program.
         */
        private const val GET_ATTRACTIVE_BODY = "GET ATTRACTIVE BODY"
        private const val GET_LEAN = "GET LEAN"
        private const val GET_STRONGER = "GET STRONGER"
        private const val GET_ABS_FLAT_STOMACH = "GET ABS OR FLAT STOMACH"
        /**
         * HOME and GYM are the routing values matched against the stored environment, while the
         * upper-case ENVIORNMENT_HOME and ENVIRONMENT_GYM are only display labels for gymText;
         * swapping them would stop routing from ever matching.
         */
        private const val HOME = "Home"
        private const val GYM = "Gym"
        private const val ENVIORNMENT_HOME = "HOME"
        private const val ENVIRONMENT_GYM = "GYM"
        private const val FEMALE = "Female"
        private const val MALE = "Male"
        /**
         * Goal labels written into weightLossText.
         */
        private const val WEIGHT_LOSS = "WEIGHT LOSS"
        private const val BUILD_MUSCLE = "BUILD MUSCLE"

        /**
         * Passes no extras: the screen takes everything from fbPrefs, so gender, environment and
         * focus must already be stored when this is called.
         */
        fun start(context: Context) {
            val intent = Intent(context, WorkoutProgramDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkoutProgramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Connects the layout's data-binding variable right after the content view is set, before
        // any program data is filled in.
        setUpViewModel()

        // Only the exact string "Male" takes the male path; any other value, including null, gets
        // the female programs.
        if (MALE == fbPrefs.gender) {
            // These are two separate ifs rather than else-if; since the environment can equal only
            // one of "Gym" or "Home", at most one builder runs, and none runs for any other value.
            if (GYM == fbPrefs.workoutEnvironment)
                maleGymPrograms()
            if (HOME == fbPrefs.workoutEnvironment)
                maleHomePrograms()
        } else {
            if (GYM == fbPrefs.workoutEnvironment)
                femaleGymPrograms()
            if (HOME == fbPrefs.workoutEnvironment)
                femaleHomePrograms()
        }
        // The back arrow is looked up by id, so this must come after setContentView.
        initBackArrow()
        UiUtils.changeDrawableBackground(binding.nextBtnView, this, R.color.white)
        // Next opens the start screen without finishing, so pressing back returns here.
        binding.nextBtnView.setOnClickListener {
            WorkoutStartProgramActivity.start(this)
        }
        // Skipping finishes this activity after launching the next one, removing this screen from
        // the back stack.
        binding.ignoreProgram.setOnClickListener {
            GetSummerShreddedActivity.start(this)
            finish()
        }
    }

    private fun setUpViewModel() {
        binding.viewModel = viewModel
    }

    /**
     * A subjectless when takes the first true branch; the focus constants are distinct, so at most
     * one matches, and with no else branch an unknown focus leaves the views untouched. For
     * example, "Male", "Gym" and "GET LEAN" end at the SHORTCUT TO SHRED card with WEIGHT LOSS and
     * GYM labels.
     */
    private fun maleGymPrograms() {
        when {
            fbPrefs.selectedWorkoutFocus == GET_STRONGER -> {
                // ProgramDetails arguments are positional: image drawable, title with \n forcing a
                // line break, goal label, environment label, then two description strings taken
                // from resources.
                setPrograms(
                    ProgramDetails(
                        R.drawable.serious_strenght_male,
                        "SERIOUS\nSTRENGTH",
                        BUILD_MUSCLE,
                        ENVIRONMENT_GYM,
                        getString(R.string.workout_program_serious_strength_male_text1),
                        getString(R.string.workout_program_serious_strength_male_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_ATTRACTIVE_BODY -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.bodybuilder_program_male,
                        "BODYBUILDER\nPROGRAM",
                        BUILD_MUSCLE,
                        ENVIRONMENT_GYM,
                        getString(R.string.body_builder_program_male_text1),
                        getString(R.string.body_builder_program_male_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_ABS_FLAT_STOMACH -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.week_ab_program_male,
                        "2 WEEK AB\nPROGRAM",
                        BUILD_MUSCLE,
                        ENVIRONMENT_GYM,
                        getString(R.string.abs_program_male_text1),
                        getString(R.string.abs_program_male_text2)
                    )
                )
            }
            // Of the four male gym programs, this is the only one labelled WEIGHT_LOSS; the other
            // three use BUILD_MUSCLE.
            fbPrefs.selectedWorkoutFocus == GET_LEAN -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.shoutcut_to_shred_male,
                        "SHORTCUT\nTO SHRED",
                        WEIGHT_LOSS,
                        ENVIRONMENT_GYM,
                        getString(R.string.workout_program_male_text1),
                        getString(R.string.workout_program_male_text2)
                    )
                )
            }
        }
    }

    /**
     * Same shape as maleGymPrograms but every card gets the HOME label; here both the abs and the
     * lean focus are labelled WEIGHT_LOSS.
     */
    private fun maleHomePrograms() {
        when {
            fbPrefs.selectedWorkoutFocus == GET_STRONGER -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.get_jacked_at_home_male,
                        "GET JACKED\nAT HOME",
                        BUILD_MUSCLE,
                        ENVIORNMENT_HOME,
                        getString(R.string.workout_program_get_jacked_male_text1),
                        getString(R.string.workout_program_get_jacked_male_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_ATTRACTIVE_BODY -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.total_body_home_training_male,
                        "TOTAL BODY\nHOME TRAINING",
                        BUILD_MUSCLE,
                        ENVIORNMENT_HOME,
                        getString(R.string.total_body_home_training_male_text1),
                        getString(R.string.total_body_home_training_male_text2)
                    )
                )
            }
            // Unlike the male gym abs program, the home abs program carries the WEIGHT_LOSS label.
            fbPrefs.selectedWorkoutFocus == GET_ABS_FLAT_STOMACH -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.killer_six_pack_male,
                        "KILLER\nSIX PACK",
                        WEIGHT_LOSS,
                        ENVIORNMENT_HOME,
                        getString(R.string.killer_six_packs_male_text1),
                        getString(R.string.killer_six_packs_male_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_LEAN -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.get_lean_at_home_male,
                        "GET LEAN AT\nHOME",
                        WEIGHT_LOSS,
                        ENVIORNMENT_HOME,
                        getString(R.string.get_lean_male_text1),
                        getString(R.string.get_lean_male_text2)
                    )
                )
            }
        }
    }

    /**
     * Reached for every gender other than exactly "Male" when the environment is "Gym"; only the
     * lean focus is labelled WEIGHT_LOSS.
     */
    private fun femaleGymPrograms() {
        when {
            fbPrefs.selectedWorkoutFocus == GET_STRONGER -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.strong_and_toned_female,
                        "STRONG AND \nTONED",
                        BUILD_MUSCLE,
                        ENVIRONMENT_GYM,
                        getString(R.string.strong_and_toned_female_text1),
                        getString(R.string.strong_and_toned_female_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_ATTRACTIVE_BODY -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.bikini_body_program_female,
                        "BIKINI BODY\nPROGRAM",
                        BUILD_MUSCLE,
                        ENVIRONMENT_GYM,
                        getString(R.string.bikini_program_female_text1),
                        getString(R.string.bikini_program_female_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_ABS_FLAT_STOMACH -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.belly_fat_shredder_female,
                        "BELLY FAT\nSHREDDER",
                        BUILD_MUSCLE,
                        ENVIRONMENT_GYM,
                        getString(R.string.belly_fat_female_text1),
                        getString(R.string.belly_fat_female_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_LEAN -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.total_body_toned_female,
                        "TOTAL BODY\nTONED",
                        WEIGHT_LOSS,
                        ENVIRONMENT_GYM,
                        getString(R.string.total_body_toned_female_text1),
                        getString(R.string.total_body_toned_female_text2)
                    )
                )
            }
        }
    }

    /**
     * Reached for every gender other than exactly "Male" when the environment is "Home"; the abs
     * and lean focuses are labelled WEIGHT_LOSS and the other two BUILD_MUSCLE.
     */
    private fun femaleHomePrograms() {
        when {
            fbPrefs.selectedWorkoutFocus == GET_STRONGER -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.thinner_leaner_stronger_female,
                        "THINNER LEANER\nSTRONGER",
                        BUILD_MUSCLE,
                        ENVIORNMENT_HOME,
                        getString(R.string.thinner_leaner_female_text1),
                        getString(R.string.thinner_leaner_female_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_ATTRACTIVE_BODY -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.total_body_home_training_female,
                        "TOTAL BODY\nHOME TRAINING",
                        BUILD_MUSCLE,
                        ENVIORNMENT_HOME,
                        getString(R.string.total_body_home_training_female_text1),
                        getString(R.string.total_body_home_training_female_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_ABS_FLAT_STOMACH -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.flat_belly_challenge_female,
                        "FAT BELLY\nCHALLENGE",
                        WEIGHT_LOSS,
                        ENVIORNMENT_HOME,
                        getString(R.string.flat_belly_challenge_female_text1),
                        getString(R.string.flat_belly_challenge_female_text2)
                    )
                )
            }
            fbPrefs.selectedWorkoutFocus == GET_LEAN -> {
                setPrograms(
                    ProgramDetails(
                        R.drawable.get_lean_at_home_female,
                        "GET LEAN AT\nHOME",
                        WEIGHT_LOSS,
                        ENVIORNMENT_HOME,
                        getString(R.string.get_lean_at_home_female_text1),
                        getString(R.string.get_lean_at_home_female_text2)
                    )
                )
            }
        }
    }

    /**
     * The view names do not describe their contents here: tonedText gets the program title,
     * weightLossText the goal label and gymText the environment label, whichever program was
     * chosen.
     */
    private fun setPrograms(programDetail: ProgramDetails) {
        binding.apply {
            // Passes the drawable resource id and the target image view to loadRoundedImage, which
            // loads the image into that view.
            PicassoImageLoader.loadRoundedImage(programDetail.programImage, tonnedBodyImage)
            tonedText.text = programDetail.tonedString
            weightLossText.text = programDetail.weightLossString
            gymText.text = programDetail.gymTextString
            desc1.text = programDetail.programDesc1
            desc2.text = programDetail.programDesc2
        }
    }

    /**
     * The layout must contain toolbar_back_arrow; if findViewById finds nothing, setting its text
     * throws a NullPointerException.
     */
    private fun initBackArrow() {
        val backArrow = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        // The arrow is a glyph drawn by a custom-font text view, so its text is the character
        // mapped to the key "arrow_left".
        backArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        // Back simply finishes this activity and starts nothing new.
        backArrow.setOnClickListener { v: View? -> finish() }
    }

    /**
     * Implements Loadable by toggling the included loader layout; GONE instead of INVISIBLE makes
     * the hidden loader take no space.
     */
    override fun setLoadingVisible(visible: Boolean) {
        binding.loader.loader.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
