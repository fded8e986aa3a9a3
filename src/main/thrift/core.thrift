namespace java msee.core

enum Level {
  Debug,
  Info,
  Warning,
  Error
}

struct LogEntry {
  1: string module_name,
  2: Level level,
  3: string message
}

// oneway: Server.run() logs its own start before it serves, so a logging
// service started with Server must not wait for its own reply.
service LogService {
  oneway void log(1: LogEntry entry)
}
