package a.collect;

public final class R {
    private R() {
    }
}
