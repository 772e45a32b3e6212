/*
 * Passes ProtoMessageBase a default message instance chosen by which constructor is used; the tag
 * and manager arguments are never read.
 */
package app.ads;

import tags.EventTag;

public final class DefaultInitializer extends ProtoMessageBase implements sb2 {
   public DefaultInitializer(EventTag tag) {
      super(EventMessage.defaultInstance());
   }

   public DefaultInitializer(com.bumptech.glide.manager.b_2 manager) {
      super(ReportMessage.defaultInstance());
   }

   public DefaultInitializer(int kind) {
      // Kind 3 selects StatusMessage; every other value selects ConfigMessage.
      super(kind != 3 ? ConfigMessage.getDefaultInstance() : StatusMessage.defaultInstance());
   }
}
