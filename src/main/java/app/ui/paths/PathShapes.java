/*
 * Shortens vector icon definitions by bundling recurring runs of Compose PathBuilder commands into
 * single static calls. Methods named new create a builder, place its first point with moveTo and
 * emit a few segments, then return the builder for more calls. Methods named append extend a
 * builder the caller already holds; those returning a List close the subpath and hand back
 * builder.getNodes(). Absolute commands use the given coordinates, while relative ones add offsets
 * to the current point, so argument order mirrors command order and call sequence shapes the
 * outline.
 */
package app.ui.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.octopus.ad.d.b.f_2;

import java.util.List;

public abstract class PathShapes {
    /**
     * Each segment starts where the previous one ended. From (4,4) with dx=2, dy=1, y=10, x=0, the
     * path goes to (6,5), then (6,10), then (0,10), and close joins it back to the subpath start.
     */
    public static void appendRelLineVertHorizClose(PathBuilder builder, float dx, float dy, float y, float x) {
        builder.lineToRelative(dx, dy);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.close();
    }

    /**
     * There is no close here, so the caller keeps drawing. From (3,0) with y1=5, dx=4, y2=9, x=1,
     * the path visits (3,5), (7,5), (7,9) and (1,9).
     */
    public static void appendVertHorizRelHoriz(PathBuilder builder, float y1, float dx, float y2, float x) {
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.horizontalLineTo(x);
    }

    public static void appendHorizRelVertLineRel(PathBuilder builder, float dx1, float y, float dx2, float dy) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y);
        builder.lineToRelative(dx2, dy);
    }

    /**
     * All four steps are offsets, so the rectangle can sit anywhere. From (2,2) with 4, 3, -4, -3,
     * the path visits (6,2), (6,5), (2,5) and returns to (2,2) before close.
     */
    public static void appendRectRelClose(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
        builder.close();
    }

    /**
     * moveTo must come first so the absolute lines have a current point. For example,
     * newMoveHorizVertPath(0, 0, 10, 5) draws to (10,0) and then to (10,5).
     */
    public static PathBuilder newMoveHorizVertPath(float startX, float startY, float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        return builder;
    }

    public static PathBuilder newMoveLineHorizRel(float startX, float startY, float x, float y, float dx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        return builder;
    }

    /**
     * Unlike the builders named new, this method completes its path: it closes the subpath and
     * returns only the node list, so the PathBuilder itself never reaches the caller.
     */
    public static List createClosedMoveHorizRelVert(float startX, float startY, float dx, float dy, float x) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List appendVertRelHorizCloseNodes(PathBuilder builder, float dy, float x) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static List appendHorizRelLineCloseNodes(PathBuilder builder, float dx, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    public static List appendHorizVertRelHorizVertCloseNodes(PathBuilder builder, float x, float dy, float dx, float y) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Closing before moveTo ends the current subpath, so the new one starting at (x, y1) is not
     * joined to it. The vertical line then runs from (x, y1) to (x, y2).
     */
    public static void appendCloseMoveVert(PathBuilder builder, float x, float y1, float y2) {
        builder.close();
        builder.moveTo(x, y1);
        builder.verticalLineTo(y2);
    }

    public static void appendVertRelHorizRelLineClose(PathBuilder builder, float dy, float dx, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x, y);
        builder.close();
    }

    /**
     * message is changed in place: the exception text is appended to whatever the caller already
     * put there. A null getMessage appends the characters null, per StringBuilder rules. The
     * combined text and the tag then go to f_2.c.
     */
    public static void logException(Exception exception, StringBuilder message, String tag) {
        message.append(exception.getMessage());
        f_2.c(tag, message.toString());
    }

    /**
     * Mixes modes: newMoveLineRelHoriz(1, 1, 2, 3, 8) moves to (1,1), adds (2,3) to reach (3,4),
     * then runs horizontally to x=8 at y=4.
     */
    public static PathBuilder newMoveLineRelHoriz(float startX, float startY, float dx, float dy, float x) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x);
        return builder;
    }

    public static void appendHorizLineToClose(PathBuilder builder, float x1, float x2, float y) {
        builder.horizontalLineTo(x1);
        builder.lineTo(x2, y);
        builder.close();
    }

    public static void appendHorizVertRelHorizVertRel(PathBuilder builder, float x1, float dy1, float x2, float dy2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy2);
    }

    public static void appendHorizVertRelHorizRel(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    public static PathBuilder newMoveVertHorizVertRel(float startX, float startY, float y, float x, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    public static void appendVertRelHorizVert(PathBuilder builder, float dy, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
    }

    public static void appendHorizRelVertHorizVertRel(PathBuilder builder, float dx, float y, float x, float dy) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
    }

    /**
     * y1 and y2 are absolute while dx is an offset. From (0,0) with y1=4, dx=6, y2=1, the points
     * are (0,4), (6,4) and (6,1).
     */
    public static PathBuilder newMoveVertRelHorizVert(float startX, float startY, float y1, float dx, float y2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        return builder;
    }

    public static void appendVertRelHorizVertRel(PathBuilder builder, float dy1, float x, float dy2) {
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
    }

    public static void appendHorizRelVertHorizRelVertRel(PathBuilder builder, float dx1, float y, float dx2, float dy) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy);
    }

    public static PathBuilder newMoveHorizLine(float startX, float startY, float x1, float x2, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineTo(x1);
        builder.lineTo(x2, y);
        return builder;
    }

    /**
     * Only two segments come before close, so the closing edge forms the third side of a triangle.
     * From (0,0) with dx1=3, dy=4, dx2=-3, the points are (3,4), (0,4) and back to (0,0).
     */
    public static void appendLineRelHorizRelClose(PathBuilder builder, float dx1, float dy, float dx2) {
        builder.lineToRelative(dx1, dy);
        builder.horizontalLineToRelative(dx2);
        builder.close();
    }

    public static void appendHorizVertRelHorizVertClose(PathBuilder builder, float x, float y1, float dx, float y2) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.close();
    }

    public static PathBuilder newMoveHorizRelVertHoriz(float startX, float startY, float dx, float y, float x) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        return builder;
    }

    public static void appendVertRelLineClose(PathBuilder builder, float dy, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.lineTo(x, y);
        builder.close();
    }

    public static void appendHorizVertHorizVertRel(PathBuilder builder, float x1, float y, float x2, float dy) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy);
    }

    /**
     * Every step after moveTo is relative, so shifting startX and startY moves the whole outline
     * without changing its shape.
     */
    public static PathBuilder newMoveVertRelHorizRelVertRel(float startX, float startY, float dy1, float dx, float dy2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        return builder;
    }
}
