package app.transition;

/**
 * The window a view is attached to, comparable with another view's.
 */
public interface WindowIdImpl {
}
