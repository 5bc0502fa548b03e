/*
 * Dashboard base that lists the sections in a grid built with 2 columns. getActivityClasses reads
 * the class-name array, and TileAdapter binds each name to a text tile and starts that class on
 * tap. The screen always counts as a dashboard (no Up), and it is always unlocked because it
 * checks the "none" feature.
 */
package com.prisanex.free.firewalp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A grid of section tiles, one per entry of R.array.activity_000_classes, each titled by that
 * section's "_activity_title" string; a tap opens the section.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity {
    /**
     * One check shared by every instance; it holds no state.
     */
    private static final AndromoActivity.FeatureCheck featureCheck = new AndromoActivity.FeatureCheck();

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean isDashboard() {
        return true;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return featureCheck.isEnabled(this, "none");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        // The adapter keeps the array as it was read at create time.
        recyclerView.setAdapter(new TileAdapter(getActivityClasses()));
    }

    private final class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] sections;

        TileAdapter(String[] sections) {
            this.sections = sections;
        }

        @Override
        public int getItemCount() {
            return sections.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a TextView, which is why onBindViewHolder casts
            // itemView.
            View tile = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Final so the click lambda can capture it. For example, "Custompage751802" is titled
            // by Custompage751802_activity_title and opens
            // com.prisanex.free.firewalp.Custompage751802.
            final String section = sections[position];
            ((TextView) holder.itemView).setText(getResources().getIdentifier(
                    section + "_activity_title", "string", getPackageName()));
            // The class is resolved by name only when tapped, so each array entry must be a simple
            // class name in the app's package.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent().setClassName(
                    AndromoRecyclerActivity.this, getPackageName() + "." + section)));
        }
    }
}
