/*
 * Builds a back button and a list with one row per entry of the string array
 * question_select_issues, and opens QuestionDescription with the tapped row's text under the extra
 * "issueName". The list adapter is an anonymous class that reads the issues array captured in
 * onCreate, so the rows follow that array's length and order exactly.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Lists the kinds of problem a visitor can report; the one picked is handed to QuestionDescription
 * as "issueName".
 */
public class QuestionSelect extends AppCompatActivity {
    @BindView(R.id.iv_back_question_select)
    ImageView ivBack;
    @BindView(R.id.rv_question_select)
    RecyclerView rvQuestionSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_select);
        // ButterKnife.bind must run after setContentView, because it looks up ivBack and
        // rvQuestionSelect in the inflated layout; before it both fields are null and the next
        // line would throw.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> finish());
        String[] issues = getResources().getStringArray(R.array.question_select_issues);
        rvQuestionSelect.setLayoutManager(new LinearLayoutManager(this));
        rvQuestionSelect.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_issue_select_item, parent, false);
                // The empty anonymous subclass is needed only because RecyclerView.ViewHolder is
                // abstract; the title view is looked up again on every bind instead of being
                // cached in the holder.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.issue_select_item_title)).setText(issues[position]);
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(QuestionSelect.this, QuestionDescription.class);
                    // The position is read when the click happens, not captured at bind time, so a
                    // recycled row sends the entry it currently shows.
                    intent.putExtra("issueName", issues[holder.getAbsoluteAdapterPosition()]);
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return issues.length;
            }
        });
    }
}
