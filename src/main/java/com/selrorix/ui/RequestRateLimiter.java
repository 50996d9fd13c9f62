/*
 * Decides whether a request for a key by a user may proceed, running checks in a fixed order. The
 * order is: a short per-key cache, a per-key limiter tracking users, a per-user limiter tracking
 * keys, the shared global limiter, then a bypass supplier. The first check that stops the request
 * decides the result.
 */
package com.selrorix.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求频率限制器
 */
public final class RequestRateLimiter {
   public Map limitersByUser;
   private final int keyWindowMinutes;
   private final int keyLimit;
   private final int userWindowMinutes;
   private final int userLimit;
   public RateLimiter2 shortCache;
   public Map limitersByKey;
   public RateLimiter globalLimiter;

   public RequestRateLimiter() {
      // Defaults: 10-second cache, global limit 10 per 15 minutes, per-key limit 10 per 180
      // minutes, per-user limit 30 per 60 minutes.
      this(10, 10, 15, 10, 180, 30, 60);
   }

   public RequestRateLimiter(int cacheSeconds, int globalMaxRequests, int globalWindowMinutes, int keyMaxRequests, int keyWindowMinutes, int userMaxRequests, int userWindowMinutes) {
      this.limitersByUser = new ConcurrentHashMap();
      this.limitersByKey = new ConcurrentHashMap();
      this.shortCache = new RateLimiter2(cacheSeconds * 1000);
      // Minutes become milliseconds in int arithmetic; for example, 15 gives 900000. Windows above
      // 35791 minutes overflow.
      this.globalLimiter = new RateLimiter(globalWindowMinutes * 60 * 1000, globalMaxRequests);
      this.keyWindowMinutes = keyWindowMinutes;
      this.keyLimit = keyMaxRequests;
      this.userWindowMinutes = userWindowMinutes;
      this.userLimit = userMaxRequests;
   }

   public LimitResult check(String key, String user, ValueSupplier bypass) {
      if (this.shortCache.tryAcquire(key)) {
         return LimitResult.CACHE_MISS;
      } else {
         RateLimiter keyLimiter = (RateLimiter)this.limitersByKey.get(key);
         if (keyLimiter == null) {
            keyLimiter = new RateLimiter(this.keyWindowMinutes * 60 * 1000, this.keyLimit);
            this.limitersByKey.put(key, keyLimiter);
         }

         // Usage is recorded before the check, so the current request counts toward its own limit.
         // The same holds for the user limiter below.
         keyLimiter.record(user);
         if (!keyLimiter.isGlobalAllowed(user)) {
            return LimitResult.KEY_LIMITED;
         } else {
            RateLimiter userLimiter = (RateLimiter)this.limitersByUser.get(user);
            if (userLimiter == null) {
               userLimiter = new RateLimiter(this.userWindowMinutes * 60 * 1000, this.userLimit);
               this.limitersByUser.put(user, userLimiter);
            }

            userLimiter.record(key);
            if (!userLimiter.isGlobalAllowed(key)) {
               return LimitResult.USER_LIMITED;
            } else if (!this.globalLimiter.isAllowed(key)) {
               return LimitResult.GLOBAL_LIMITED;
            } else if ((Boolean)bypass.get()) {
               return LimitResult.BYPASSED;
            } else {
               this.globalLimiter.record(key);
               return LimitResult.ALLOWED;
            }
         }
      }
   }
}
