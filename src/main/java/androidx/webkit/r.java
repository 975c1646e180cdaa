package androidx.webkit;

public abstract class r {
}
