/*
 * Runs the game as one Robolectric test. It starts AppActivity and prints the latest toast. It
 * then passes each line of the file named by the js property to jsTOJava in order, and finally
 * prints whether the activity is finishing.
 */
package org.cocos2dx.javascript;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 启动游戏：Robolectric 作安卓宿主，-Djs= 文件每行是 js 层发来的一条消息 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // If -Djs is not set, getProperty returns null and Paths.get throws NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("js")))) {
            JSBManger.jsTOJava(line);
        }
        System.out.println("finishing: " + app.isFinishing());
    }
}
