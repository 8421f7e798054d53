package com.ethanhua.skeleton;

/**
 * Stand-in for Skeleton's SkeletonScreen (com.ethanhua:skeleton, not served here): a placeholder
 * shown in place of a view until hidden.
 */
public interface SkeletonScreen {
    void show();

    void hide();
}
