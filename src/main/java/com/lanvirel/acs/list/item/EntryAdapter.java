package com.lanvirel.acs.list.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvirel.acs.R;

import java.util.ArrayList;

/**
 * Shows the items in the list's order: a section with list_item_section, an entry with
 * list_item_entry. Each row is inflated for its own kind, since the two kinds use different layouts.
 */
public class EntryAdapter extends ArrayAdapter<Item> {

    private ArrayList<Item> items;
    private LayoutInflater inflater;

    public EntryAdapter(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = items.get(position);
        View view;
        if (item.isSection()) {
            view = inflater.inflate(R.layout.list_item_section, null);
            ((TextView) view.findViewById(R.id.list_item_section_text)).setText(((SectionItem) item).title);
        } else {
            EntryItem entry = (EntryItem) item;
            view = inflater.inflate(R.layout.list_item_entry, null);
            ((TextView) view.findViewById(R.id.list_item_entry_title)).setText(entry.title);
            ((TextView) view.findViewById(R.id.list_item_entry_summary)).setText(entry.subtitle);
        }
        return view;
    }
}
