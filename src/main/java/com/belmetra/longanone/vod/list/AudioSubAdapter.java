/*
 * Adapts a list of player tracks for an AdapterView. Each entry shows the track's name, and only
 * the entry at selectedIndex shows a check icon.
 */
package com.belmetra.longanone.vod.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.longanone.stalker_pure.R;

import java.util.List;

import media.player.iptv.core.engine.api.TrackInfo;

public class AudioSubAdapter extends BaseAdapter {
    protected List<TrackInfo> items;
    /**
     * Position of the checked track. It starts at the first entry and is not range-checked, so an
     * index outside the list checks nothing.
     */
    protected int selectedIndex = 0;

    public AudioSubAdapter(List<TrackInfo> items) {
        this.items = items;
    }

    /**
     * Only stores the index; rows already drawn keep their old check icon until the list redraws
     * them.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions are used as ids, so an id follows the position, not the track.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and tags a holder only for a new view. Recycled views reuse the holder from
        // their tag, so each call must set every field it shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_audio_sub_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(items.get(position).getName());

        // Only the selected entry shows its check icon.
        if (selectedIndex == position) {
            holder.selIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE instead of GONE keeps the icon's space in the layout.
            holder.selIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView text;
        ImageView selIcon;

        ViewHolder(View view) {
            text = view.findViewById(R.id.name);
            selIcon = view.findViewById(R.id.sel_icon);
            // The check icon is drawn slightly transparent on every row.
            selIcon.setAlpha(0.8f);
        }

    }
}
