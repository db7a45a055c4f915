/*
 * Single-choice list adapter. index holds the selected position, and convert marks the row whose
 * adapter position equals it. setIndex only stores the number, so rows show a new selection only
 * when convert runs on them again.
 */
package ink.aizs.apps.gqhl.ui.work;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ink.aizs.apps.gqhl.R;
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild;

/**
 * Rows of dictionary options: each shows codeDetailName in content_name, the row at index is
 * selected, and a tap on content_name goes to the item-child listener. Java, so callers may write
 * both {@code setIndex(i)} and {@code index = i}.
 */
public class OptionConfigAdapter extends BaseQuickAdapter<OptionConfigChild, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected before any choice is made.
     */
    private int index = 0;

    public OptionConfigAdapter() {
        super(R.layout.option_config_item);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OptionConfigChild item) {
        TextView name = helper.getView(R.id.content_name);
        name.setText(item.getCodeDetailName());
        name.setSelected(index == helper.getAdapterPosition());
        helper.addOnClickListener(R.id.content_name);
    }
}
