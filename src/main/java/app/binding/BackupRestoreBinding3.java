/*
 * Holds a layout's list and toolbar views, both fixed at construction, plus fragment and presenter
 * fields that are not final and are left unset by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;

public abstract class BackupRestoreBinding3 extends q_2 {
    public BackupRestoreFragment fragment;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public com.sybemex.jiffy.backuprestore.SettingsBackupPresenter viewModel;

    public BackupRestoreBinding3(Object obj, View view, RecyclerView recyclerView, Toolbar toolbar) {
        super(1, view, obj);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
