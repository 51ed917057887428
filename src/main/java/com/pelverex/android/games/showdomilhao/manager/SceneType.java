/*
 * Tags each scene so SceneManager can tell which one is active.
 */
package com.pelverex.android.games.showdomilhao.manager;

public enum SceneType {
    SCENE_SPLASH,
    SCENE_MENU,
    SCENE_GAME,
    SCENE_LOADING,
    SCENE_PLACAR,
    SCENE_TEMAS,
}
