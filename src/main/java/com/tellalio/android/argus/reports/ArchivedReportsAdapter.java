/*
 * Binds each archived report to a row showing the month its period starts in and the day it was
 * created, both formatted for the device's default locale. As the collection's DataWatcher,
 * onDataChanged redraws every row after a load changes the list. The row count and each row's
 * report are read straight from the collection. A tap on a row or on its arrow image goes through
 * one handler, which passes the report on unless clicks have been switched off.
 */
package com.tellalio.android.argus.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.api.model.ReportData;
import com.tellalio.android.argus.databinding.ArchivedReportItemBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the reports made before: the month a report covers and the day it was ordered. A tap
 * hands the report to the listener while clicks are enabled.
 */
public class ArchivedReportsAdapter extends RecyclerView.Adapter<ArchivedReportsAdapter.ViewHolder>
        implements ArchivedReportsCollection.DataWatcher {

    public interface OnReportClickListener {
        void onReportClicked(ReportData report);
    }

    private final Context context;
    private final ArchivedReportsCollection reports;
    private final OnReportClickListener listener;
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private final DateFormat orderDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    /**
     * Starts true; while it is false, taps on rows are dropped rather than queued.
     */
    private boolean clickItemsEnabled = true;

    public ArchivedReportsAdapter(Context context, ArchivedReportsCollection reports, OnReportClickListener listener) {
        this.context = context;
        this.reports = reports;
        this.listener = listener;
    }

    public void setClickItemsEnabled(boolean enabled) {
        clickItemsEnabled = enabled;
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(ArchivedReportItemBinding.inflate(LayoutInflater.from(context), parent, false));
        // The whole row and its arrow image share one check, so a tap on either yields one
        // callback with the row's current report.
        holder.binding.getRoot().setOnClickListener(v -> onClicked(holder));
        holder.binding.imgGoTo.setOnClickListener(v -> onClicked(holder));
        return holder;
    }

    private void onClicked(ViewHolder holder) {
        // The position is read when the tap happens, not when the row was bound, so a row moved by
        // a reload reports its new index. NO_POSITION, which a row being removed has, is ignored,
        // and so is an index past the end of a list that has shrunk.
        int position = holder.getAdapterPosition();
        if (clickItemsEnabled && position != RecyclerView.NO_POSITION && position < reports.size()) {
            listener.onReportClicked(reports.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportData report = reports.get(position);
        // A missing start or creation time leaves the text empty instead of formatting a zero
        // date. Otherwise the epoch milliseconds become a full month name and a four-digit year.
        holder.binding.reportMonth.setText(report.getFrom() == null ? "" : monthFormat.format(new Date(report.getFrom())));
        holder.binding.orderDate.setText(report.getCreated() == null ? "" : orderDateFormat.format(new Date(report.getCreated())));
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ArchivedReportItemBinding binding;

        ViewHolder(ArchivedReportItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
