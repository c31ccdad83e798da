/*
 * Shows one meal plan test question as a list of answer choices with checkboxes and passes the
 * picked answer to the test presenter. The question travels in the fragment arguments as a
 * Serializable and is read back in onCreate, while the presenter is stored by newInstance in a
 * static field. The adapter tracks a single selected_position, and each redraw of a row checks and
 * colours it from that value. A tap marks the row and calls onQuestionAnswered with the answer id.
 * setSelectedAnswer lets the caller mark a choice by id.
 */
package com.tellalio.android.argus.mealplans.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.databinding.CellMealPlanTestBinding;
import com.tellalio.android.argus.databinding.FragmentMealTestViewBinding;
import com.tellalio.android.argus.mealplans.MealPlanTestContract;
import com.tellalio.android.argus.mealplans.model.Answer;
import com.tellalio.android.argus.mealplans.model.Question;

import java.util.ArrayList;
import java.util.List;

public class HorizontalMealPlanTestFragment extends Fragment {

    /**
     * Key under which the Question is stored in the arguments Bundle.
     */
    private static final String MEAL_PLAN_QUESTION = "Question";
    protected ListView mListView;
    private Question question;
    private FragmentMealTestViewBinding binding;
    /**
     * Being static, this field holds the presenter last passed to newInstance, and every instance
     * of this fragment calls that one.
     */
    private static MealPlanTestContract.Presenter mPresenter;

    private QuestionaireAdapter questionaireAdapter;

    public static HorizontalMealPlanTestFragment newInstance(Question question , MealPlanTestContract.Presenter mPresenter) {
        HorizontalMealPlanTestFragment horizontalMealPlanTestFragment = new HorizontalMealPlanTestFragment();
        Bundle args = new Bundle();
        // The Question goes into the Bundle as a Serializable. The presenter is not put in the
        // Bundle; it is assigned to the field directly.
        args.putSerializable(MEAL_PLAN_QUESTION, question);
        horizontalMealPlanTestFragment.mPresenter = mPresenter;
        horizontalMealPlanTestFragment.setArguments(args);
        return horizontalMealPlanTestFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance. Otherwise getArguments() returns null
        // and this line throws.
        question = (Question) getArguments().getSerializable(MEAL_PLAN_QUESTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;

        binding = FragmentMealTestViewBinding.inflate(inflater, container, false);
        v =  binding.getRoot();
        mListView = binding.listview;

        // choices may be null; the adapter then uses an empty list and shows no rows.
        List<Answer> answers = question.choices;

        questionaireAdapter= new QuestionaireAdapter(getActivity(), answers);

        mListView.setAdapter(questionaireAdapter);

        // Checking the box fires the listener set in getView, which stores this position in
        // selected_position and redraws all rows. The previously checked row therefore comes back
        // unchecked.
        mListView.setOnItemClickListener((parent, view, position, id) -> {

            CheckBox checkBox = view.findViewById(R.id.checkbox);
            TextView textView = view.findViewById(R.id.ansChoice);
            textView.setTextColor(ContextCompat.getColor(getActivity(),R.color.meal_plan_test_color));
            checkBox.setChecked(true);

            // The presenter gets the answer's id, taken from the adapter item at the tapped
            // position, not the position itself.
            mPresenter.onQuestionAnswered(question,  questionaireAdapter.getItem(position).id);
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The argument is an answer id, not a position. It is matched case-insensitively, and an id
     * that matches nothing gives -1, which clears the selection on redraw.
     */
    public void setSelectedAnswer( String selected_position )
    {
        int position = findAnswerIndex(selected_position);
        questionaireAdapter.selected_position = position;
        questionaireAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan in which the first match wins. For example, with choice ids "a" and "B", the
     * input "b" returns 1 and "c" returns -1. A null argument throws from equalsIgnoreCase.
     */
    private int findAnswerIndex(String selected_index){

        for(int i =0;i<question.choices.size();i++){
            if(selected_index.equalsIgnoreCase(question.choices.get(i).id) ){
                return i;
            }
        }
        return -1;
    }


    /**
     * Caches a cell's child views. It is stored as the view's tag, so recycled rows skip binding
     * again.
     */
    class ViewHolder {

        private CellMealPlanTestBinding binding;
        protected TextView ansChoice;
        protected CheckBox checkbox;
        protected LinearLayout mainLayout;

        public ViewHolder(View rootView) {

            binding = CellMealPlanTestBinding.bind(rootView);
            ansChoice = binding.ansChoice;
            checkbox = binding.checkbox;
            mainLayout = binding.mainLayout;
        }
    }


    private class QuestionaireAdapter extends BaseAdapter {
        private Context mContext;
        private List<Answer> mAnswerList;
        /**
         * -1 means no row is selected. Otherwise it is a row index, compared against each position
         * in getView.
         */
        private Integer selected_position = -1;
        private LayoutInflater inflater =null;

        public QuestionaireAdapter(Context context, List<Answer> answerList) {
            mContext = context;
            // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
            if (answerList!=null)
                mAnswerList = answerList;
            else
                mAnswerList = new ArrayList<>();
            inflater = LayoutInflater.from(mContext);
        }

        public int getCount() {
            return mAnswerList.size();
        }

        public Answer getItem(int position) {
            return mAnswerList.get(position);
        }

        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
           final ViewHolder holder;

            if(convertView==null)
            {   convertView = inflater.inflate(R.layout.cell_meal_plan_test, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }


            // With more than three answers, each row gets a fixed height and full width. With
            // three or fewer, the layout keeps its own size.
            if (mAnswerList.size()>3)
            {
                ViewGroup.LayoutParams params = holder.mainLayout.getLayoutParams();
                params.height = getResources().getDimensionPixelOffset(R.dimen.layout_cell_height);
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                holder.mainLayout.setLayoutParams(params);
            }

            // The old listener is removed first, so restoring the checked state on a recycled row
            // does not run the listener of the row it showed before and overwrite
            // selected_position.
            holder.checkbox.setOnCheckedChangeListener(null);
            holder.checkbox.setChecked(position == selected_position);
            holder.ansChoice.setTextColor(ContextCompat.getColor(getActivity(),
                    position == selected_position ? R.color.meal_plan_test_color : R.color.calorie_color));


            // Checking selects this row and unchecking clears the selection. notifyDataSetChanged
            // then redraws every row from selected_position. For example, if row 0 is checked and
            // row 2 is tapped, selected_position becomes 2 and row 0 redraws unchecked.
            holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked) {
                    selected_position = position;
                    holder.ansChoice.setTextColor(ContextCompat.getColor(getActivity(),R.color.meal_plan_test_color));
                } else {
                    selected_position = -1;
                    holder.ansChoice.setTextColor(ContextCompat.getColor(getActivity(),R.color.calorie_color));
                }
                notifyDataSetChanged();
            });
            // The answer title is set on every bind, because recycled cells still hold the text of
            // their previous row.
            holder.ansChoice.setText(mAnswerList.get(position).title);
            return convertView;
        }
    }
}
