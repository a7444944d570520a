/*
 * Implements all three TitleOnclickInterface callbacks as empty methods, so a subclass can
 * override only the ones it needs.
 */
package com.common.commonproject.widget.toobar;

public class TitleOnclickListener implements TitleOnclickInterface {


    @Override
    public void leftClick() {
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {

    }
}
