/*
 * Maps an integer chosen at construction to the concrete list-row component that create returns.
 * Each call to create builds a new object with the ScreenContext it is given, so one dispatcher
 * can serve many rows while always producing the same class. Codes 0 to 28 each have a case,
 * several codes share a class, and the TypedScreen codes differ only in the integer passed
 * alongside the context.
 */
package app.registry;

import app.jiffy.helpers.ScreenContext;
import app.model.AddItemClickListener;
import app.model.ChildAreaLinearViewHolder;
import app.model.ChildAreaViewHolder;
import app.model.ChildClickListener;
import app.model.ContentClickListener;
import app.model.DayChartPresenter;
import app.model.ItemClickListener;
import app.model.ItemDeleteClickListener;
import app.model.ItemHolder;
import app.model.ItemSelectClickListener;
import app.model.LayoutContainerViewHolder;
import app.model.LinearLayoutHolder;
import app.model.PlainHolder;
import app.model.SimpleItemViewHolder;
import app.model.UnsupportedClickListener;
import app.projects.ChartScreen;
import app.projects.ChildAreaScreen;
import app.projects.DetailScreen;
import app.projects.EmptyScreen;
import app.projects.ListScreen;
import app.projects.ReportScreen;
import app.projects.SummaryScreen;
import app.projects.TypedScreen;

import components.ComponentFactory;
import components.ComponentItem;

/**
 * The component factory of most list rows: the type given at construction picks the holder that
 * create builds. (The shrinker had merged callbacks of the Firebase and transport libraries into
 * this class too; those libraries hold their own, and no code of the app reached them.)
 */
public final class ComponentDispatcher implements ComponentFactory {
    /**
     * Any value without a case falls through to the default branch.
     */
    public final int type;

    /**
     * The code is stored without checks; an unknown value is accepted here and only shows up in
     * create as the default component.
     */
    public ComponentDispatcher(int type) {
        this.type = type;
    }

    @Override
    public ComponentItem create(ScreenContext screenContext) {
        // type is final, so the branch taken is fixed for the life of this instance.
        switch (this.type) {
            case 0:
                return new ChildClickListener(screenContext);
            case 1:
                return new ChildAreaViewHolder(screenContext);
            case 2:
                return new DayChartPresenter(screenContext);
            case 3:
                return new LinearLayoutHolder(screenContext);
            case 4:
                return new ChartScreen(screenContext);
            case 5:
                return new EmptyScreen(screenContext);
            case 6:
                return new SummaryScreen(screenContext);
            case 7:
                return new ReportScreen(screenContext);
            // Cases 8, 9, 14, 15, 16 and 24 all build TypedScreen and differ only in the second
            // argument: 6, 5, 8, 7, 9 and 4 respectively.
            case 8:
                return new TypedScreen(screenContext, 6);
            case 9:
                return new TypedScreen(screenContext, 5);
            // Codes 10, 13 and 17 each yield a SimpleItemViewHolder, so a change to that class
            // affects rows of all three codes.
            case 10:
                return new SimpleItemViewHolder(screenContext);
            case 11:
                return new ChildAreaScreen(screenContext);
            case 12:
                return new DetailScreen(screenContext);
            case 13:
                return new SimpleItemViewHolder(screenContext);
            case 14:
                return new TypedScreen(screenContext, 8);
            case 15:
                return new TypedScreen(screenContext, 7);
            case 16:
                return new TypedScreen(screenContext, 9);
            case 17:
                return new SimpleItemViewHolder(screenContext);
            case 18:
                return new ItemSelectClickListener(screenContext);
            case 19:
                return new ItemDeleteClickListener(screenContext);
            case 20:
                return new ItemHolder(screenContext);
            case 21:
                return new PlainHolder(screenContext);
            case 22:
                return new LayoutContainerViewHolder(screenContext);
            case 23:
                return new UnsupportedClickListener(screenContext);
            case 24:
                return new TypedScreen(screenContext, 4);
            case 25:
                return new ListScreen(screenContext);
            case 26:
                return new AddItemClickListener(screenContext);
            case 27:
                return new ChildAreaLinearViewHolder(screenContext);
            case 28:
                return new ContentClickListener(screenContext);
            // Negative codes and any code above 28 land here and get an ItemClickListener rather
            // than an error.
            default:
                return new ItemClickListener(screenContext);
        }
    }
}
