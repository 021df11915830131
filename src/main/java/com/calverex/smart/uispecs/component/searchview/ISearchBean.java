package com.calverex.smart.uispecs.component.searchview;

/**
 * An entry of a search list: the text it is shown with and the names a filter matches against.
 */
public interface ISearchBean {
    String getShowName();

    String[] getFilterName();
}
