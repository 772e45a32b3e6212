/*
 * Each d() call builds a new yz0 from m60.a, the d() result of b cast to vz0, and c's d() result
 * cast to jk1.
 */
package t4;

public final class zz0 implements cg2 {
    public final mg2 a = ig1.p;
    public final mg2 b;
    public final mg2 c;

    public zz0(mg2 second, mg2 third){
        this.b = second;
        this.c = third;
    }

    @Override
    public final yz0 d() {
        l60 instance = m60.a;
        f6.e_2.y(instance);
        // A b that is not a vz0, or a c result that is not a jk1, throws ClassCastException.
        return new yz0(instance, ((vz0) this.b).d(), (jk1) this.c.d());
    }
}
