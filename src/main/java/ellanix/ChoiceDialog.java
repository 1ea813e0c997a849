/*
 * Reuses AlertDialogBuilder with a ListView as the custom body. setItems refills the adapter, and
 * tapping a row closes the dialog before the listener receives the index. The alias setters and
 * sizing methods all forward to one shared method each.
 */
package ellanix;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list dialog titled 请选择 with a 取消 button; tapping row i closes it and reports i.
 */
public class ChoiceDialog extends AlertDialogBuilder implements AdapterView.OnItemClickListener {
    private final ArrayAdapter<CharSequence> adapter;
    private ItemSelectListener listener;

    public ChoiceDialog(Context context) {
        super(context);
        setTitle("请选择");
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setCustomView(list);
        // Label resource 0 gives the default negative text, and the null listener means the button
        // just closes the dialog.
        setNegativeButton(0, null);
    }

    public void setItems(CharSequence[] items) {
        adapter.clear();
        // Clearing first makes the new items replace the old rows, so any index reported later
        // refers to this array.
        adapter.addAll(items);
    }

    public void setChoiceItems(CharSequence[] items) {
        setItems(items);
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setOnItemSelectedListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void initView() {
        refreshList();
    }

    public void initWindow() {
        adjustLayout();
    }

    public void adjustSize() {
        adjustLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is closed before the listener is told, so anything the listener opens appears
        // after this dialog has gone.
        dismiss();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
