package app.ui;

import androidx.databinding.BaseObservable;

import app.model.IconHeaderItem;

/**
 * The settings page's model: the header item that the page's binding shows. A change of the
 * header is reported as property 4.
 */
public class DataHolder extends BaseObservable {
    public IconHeaderItem model;
}
